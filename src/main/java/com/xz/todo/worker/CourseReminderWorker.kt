package com.xz.todo.worker

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.xz.todo.service.AlarmService

/**
 * Runs each midnight: starts AlarmService, which loads the new day's reminders and sets their alarms.
 */
class CourseReminderWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        ContextCompat.startForegroundService(applicationContext, Intent(applicationContext, AlarmService::class.java))
        return Result.success()
    }
}
