package com.xz.todo.widget.course.data

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.widget2.WidgetUtils
import com.xz.todo.widget.course.CourseTableAppWidgetProvider

/** Redraws the course table widgets (the shown week moves on with the days). */
class CourseTableUpdateWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        WidgetUtils.updateWidget(applicationContext, CourseTableAppWidgetProvider::class.java)
        return Result.success()
    }
}
