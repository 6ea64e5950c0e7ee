/*
 * Refreshes one course-table widget: it loads the background from the widget config, reads the
 * current course data, chooses a week and renders it on the main thread. A zero offset may move
 * the table to today and stores the table's start date for the client. Any other offset shifts the
 * stored date instead and, once the table accepts the result, stores it again, so later offsets
 * count from the last week shown.
 */
package com.xz.todo.widget.course

import android.appwidget.AppWidgetManager
import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.Date
import app.coursetable.CourseTableDataManager
import app.course.storage.CourseScheduleStorageManager
import widget.configs.WidgetConfig

class UpdateAppWidget(
    private val config: WidgetConfig,
    private val provider: CourseTableAppWidgetProvider,
    private val context: Context,
    private val appWidgetId: Int,
    private val weekOffset: Int,
    private val updateDate: Boolean,
    private val appWidgetManager: AppWidgetManager
) {

    suspend operator fun invoke() {
        val bgImage = config.getName()
        val alpha = config.getAlpha()
        val bitmap =
            provider.loadAppWidgetBackground(context, appWidgetId, bgImage, alpha)
        val dataManager = CourseTableDataManager(context)
        val scheduleStorageManager = CourseScheduleStorageManager(context)
        val table = dataManager.getCurrentCourseData()
        val clientId = table.getCourseInfo().getClientId()
        // Zero means the current week; any other value, negative or positive, counts whole weeks
        // from the stored date.
        if (weekOffset == 0) {
            val date = Date(System.currentTimeMillis())
            // The date moves only when updateDate is set and table.isInCurrentWeek accepts today.
            if (updateDate && table.isInCurrentWeek(date)) {
                table.setCurrentDate(date)
            }
            // 把目前使用的开学时间存起来
            scheduleStorageManager.saveCourseDate(clientId, table.getStartDate())
            val weekNumber = table.getWeekNumber()
            withContext(Dispatchers.Main) {
                ApplyWidgetUpdate(
                    provider,
                    context,
                    appWidgetManager,
                    table,
                    weekNumber,
                    appWidgetId,
                    bitmap
                ).invoke()
            }
        } else {
            var startDate = scheduleStorageManager.getCourseDate(clientId)
            // With nothing stored for this client, fall back to the table's start date.
            if (startDate == null) {
                startDate = table.getStartDate()
            }
            // 按周偏移已保存的日期
            val calendar = Calendar.getInstance()
            calendar.time = startDate
            // Example: weekOffset -1 lands seven days before the stored date, and +2 lands
            // fourteen days after it.
            calendar.add(Calendar.WEEK_OF_YEAR, weekOffset)
            val date = calendar.time
            // If isInCurrentWeek rejects the shifted date, nothing is saved or rendered.
            if (table.isInCurrentWeek(date)) {
                table.setCurrentDate(date)
                val weekNumber = table.getWeekNumber()
                scheduleStorageManager.saveCourseDate(clientId, date)
                withContext(Dispatchers.Main) {
                    ApplyPreviousWeekWidgetUpdate(
                        provider,
                        context,
                        appWidgetManager,
                        table,
                        weekNumber,
                        appWidgetId,
                        bitmap
                    ).invoke()
                }
            }
        }
    }
}
