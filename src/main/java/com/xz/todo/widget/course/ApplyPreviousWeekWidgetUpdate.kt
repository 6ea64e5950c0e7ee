/*
 * Holds everything one render of the course-table widget needs for an offset week and, when
 * invoked, hands it unchanged to the provider's renderCourseTable.
 */
package com.xz.todo.widget.course

import android.appwidget.AppWidgetManager
import android.content.Context
import android.graphics.Bitmap
import com.xz.todo.widget.course.models.CourseScheduleModel as CourseTable

class ApplyPreviousWeekWidgetUpdate(
    private val provider: CourseTableAppWidgetProvider,
    private val context: Context?,
    private val appWidgetManager: AppWidgetManager,
    private val courseTable: CourseTable,
    private val weekNumber: Int,
    private val appWidgetId: Int,
    private val bitmap: Bitmap?
) {

    /**
     * UpdateAppWidget calls this inside withContext(Dispatchers.Main), after the table's current
     * date has been shifted by the week offset.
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
