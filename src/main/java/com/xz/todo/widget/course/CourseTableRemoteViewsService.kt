package com.xz.todo.widget.course

import android.content.Intent
import android.widget.RemoteViewsService
import course.widget.CourseTableRemoteViewsFactory

/** Serves the course table's rows (one per period). */
class CourseTableRemoteViewsService : RemoteViewsService() {
    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory = CourseTableRemoteViewsFactory(applicationContext, intent)
}
