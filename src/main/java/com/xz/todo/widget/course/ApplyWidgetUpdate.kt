/*
 * Holds the arguments for rendering the current week of the course table into one widget and
 * passes them, unchanged, to the provider's renderCourseTable when invoked.
 */
package com.xz.todo.widget.course

import android.appwidget.AppWidgetManager
import android.content.Context
import android.graphics.Bitmap
import com.xz.todo.widget.course.models.CourseScheduleModel as CourseTable

class ApplyWidgetUpdate(
    private val provider: CourseTableAppWidgetProvider,
    private val context: Context?,
    private val appWidgetManager: AppWidgetManager,
    private val courseTable: CourseTable,
    private val weekNumber: Int,
    private val appWidgetId: Int,
    private val bitmap: Bitmap?
) {

    /**
     * UpdateAppWidget calls this on the main dispatcher only when its week offset is zero.
     */
    operator fun invoke() {
        provider.renderCourseTable(
            context,
            appWidgetManager,
            courseTable,
            weekNumber,
            appWidgetId,
            bitmap
        )
    }
}
