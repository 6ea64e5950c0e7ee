/*
 * Supplies the rows of a home-screen widget's weekly course timetable, one row per class period.
 * onCreate reads the widget id from the launching intent and, like onDataSetChanged, calls
 * loadCourseData, which blocks until the current week's schedule is fetched and the period-time
 * and per-day subject maps are filled. getCount and getViewAt read only those two maps. Each row
 * shows the period label, its start and end times, and the subject at the same index for each day
 * that has data. onDestroy clears the cached maps.
 */
package course.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import app.course.storage.CourseScheduleStorageManager
import app.coursetable.CourseTableDataManager
import com.xz.todo.R
import com.xz.todo.widget.course.models.CourseScheduleModel
import com.xz.todo.widget.course.models.WidgetSubjectModel
import java.util.Date
import kotlinx.coroutines.runBlocking

/**
 * 课表RemoteViews工厂类
 * 管理课表列表项的数据加载和渲染
 */
class CourseTableRemoteViewsFactory(
    private val context: Context,
    private val intent: Intent
) : RemoteViewsService.RemoteViewsFactory {
    
    private var courseData: CourseScheduleModel? = null
    /**
     * Maps each period label to its time strings, with the start time first and the end time
     * second. Row positions follow this map's iteration order.
     */
    private var courseTimeList: Map<String, List<String>> = emptyMap()
    /**
     * Maps days 1 to 7, Monday to Sunday as getDayViewId maps them, to subject lists indexed by
     * row position. A null slot means there is no class in that period.
     */
    private var weekSchedule: Map<Int, List<WidgetSubjectModel?>> = emptyMap()
    private var weekIndex: Int = 0
    private var appWidgetId: Int = AppWidgetManager.INVALID_APPWIDGET_ID
    
    override fun onCreate() {
        // 获取小部件ID
        appWidgetId = intent.getIntExtra(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            AppWidgetManager.INVALID_APPWIDGET_ID
        )
        
        // 加载课表数据
        loadCourseData()
    }
    
    /**
     * Reloads synchronously, so later getCount and getViewAt calls see the new maps once this
     * returns.
     */
    override fun onDataSetChanged() {
        // 数据变化时重新加载
        loadCourseData()
    }
    
    override fun onDestroy() {
        courseData = null
        courseTimeList = emptyMap()
        weekSchedule = emptyMap()
    }
    
    /**
     * Counts periods, not subjects. It returns zero after a failed load because the catch in
     * loadCourseData empties the map.
     */
    override fun getCount(): Int {
        // 返回课程时间段数量
        return courseTimeList.size
    }
    
    override fun getViewAt(position: Int): RemoteViews {
        val views = RemoteViews(context.packageName, R.layout.course_table_item_view)
        
        try {
            // 获取时间段信息
            val entryList = courseTimeList.entries.toList()
            // Guards against a position that has gone stale when the map shrank after getCount.
            if (position >= entryList.size) {
                return views
            }
            
            val entry = entryList[position]
            val section = entry.key
            val times = entry.value
            
            // 设置课程节次
            views.setTextViewText(R.id.tv_course_section, section)
            
            // 设置时间段（上课时间和下课时间）
            if (times.size >= 2) {
                // For example, "8:10" and "9:5" become "08:10" and "09:05", stacked on two lines.
                val startTime = formatTimeString(times[0])
                val endTime = formatTimeString(times[1])
                views.setTextViewText(R.id.tv_course_time, "$startTime\n$endTime")
            } else {
                views.setTextViewText(R.id.tv_course_time, "")
            }
            
            // 设置每一天的课程名称和背景色
            for (day in 1..7) {
                // 当天没有课程列表时不修改该列
                val daySubjects = weekSchedule[day] ?: continue
                // A day list shorter than the period count leaves the remaining rows blank, the
                // same as a null slot.
                val subject = daySubjects.getOrNull(position)
                val dayViewId = getDayViewId(day)
                
                if (dayViewId != null) {
                    if (subject == null) {
                        // 空课程，显示空字符串和透明背景
                        views.setTextViewText(dayViewId, "")
                        // 透明背景
                        views.setInt(dayViewId, "setBackgroundColor", Color.TRANSPARENT)
                    } else {
                        // 显示课程名称
                        views.setTextViewText(dayViewId, subject.name)
                        
                        // 设置背景色（课程颜色，约15%不透明度）
                        val courseColor = try {
                            // An unparsable colour string falls back to gray instead of aborting
                            // the row.
                            android.graphics.Color.parseColor(subject.color)
                        } catch (e: Exception) {
                            // 颜色解析失败，使用默认颜色
                            android.graphics.Color.GRAY
                        }
                        
                        // alpha = 38/255 ≈ 0.15
                        val backgroundColor = android.graphics.Color.argb(
                            38, // alpha值38/255
                            android.graphics.Color.red(courseColor),
                            android.graphics.Color.green(courseColor),
                            android.graphics.Color.blue(courseColor)
                        )
                        // Keeps the course colour's RGB but replaces its alpha with 38 (0x26). For
                        // example, #FF5722 becomes 0x26FF5722 as a faint tint.
                        views.setInt(dayViewId, "setBackgroundColor", backgroundColor)
                        
                        // 设置文字颜色为课程颜色
                        views.setTextColor(dayViewId, courseColor)
                    }
                }
            }
        } catch (e: Exception) {
            // A failure part-way through leaves whatever was already set on the row, and the click
            // fill-in intent below is still attached.
            e.printStackTrace()
            // 如果解析失败，至少显示时间段
        }
        
        // 设置点击填充Intent（根布局）
        views.setOnClickFillInIntent(R.id.course_table_item_root, Intent())
        
        return views
    }
    
    override fun getLoadingView(): RemoteViews? = null
    
    override fun getViewTypeCount(): Int = 1
    
    /**
     * Position-based ids stay stable only while the period order and count do not change.
     */
    override fun getItemId(position: Int): Long {
        // 使用位置作为ID，因为每个时间段唯一
        return position.toLong()
    }
    
    override fun hasStableIds(): Boolean = true
    
    /**
     * 加载课表数据
     */
    private fun loadCourseData() {
        // Blocks the calling thread until the suspend calls finish, because the factory callbacks
        // must return with data already loaded.
        runBlocking {
            try {
                val dataManager = CourseTableDataManager(context)
                val storageManager = CourseScheduleStorageManager(context)
                
                // 获取课表数据
                val schedule = dataManager.getCurrentWeekSchedule()
                // Assigned before the null check, so a null schedule clears courseData while
                // courseTimeList and weekSchedule keep their previous values.
                courseData = schedule
                
                if (schedule != null) {
                    // 初始化课表起始时间（从本地存储恢复）
                    val courseDate: Date? = storageManager.getCourseDate(schedule.timeConfig.scheduleId)
                    // The restored start date is applied before currentWeek and getWeekSubjects
                    // are read below.
                    if (courseDate != null) {
                        schedule.updateStartDate(courseDate)
                    }
                    
                    // 获取当前周数
                    weekIndex = schedule.currentWeek
                    
                    // 获取时间配置
                    val timeConfig = schedule.timeConfig
                    courseTimeList = timeConfig.courseTimes
                    
                    // 获取本周课程安排
                    weekSchedule = schedule.getWeekSubjects(weekIndex)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Resets the maps so getCount yields zero instead of stale rows. courseData and
                // weekIndex are not reset here.
                courseTimeList = emptyMap()
                weekSchedule = emptyMap()
            }
        }
    }
    
    /**
     * 格式化时间字符串（例如：8:10 -> 08:10）
     */
    private fun formatTimeString(timeStr: String): String {
        return try {
            // Only strings with exactly one colon are reformatted. Something like "8:10:00" comes
            // back unchanged, and non-numeric parts fail toInt and are caught below.
            val parts = timeStr.split(":")
            if (parts.size == 2) {
                val hour = parts[0].trim().toInt()
                val minute = parts[1].trim().toInt()
                String.format("%02d:%02d", hour, minute)
            } else {
                timeStr
            }
        } catch (e: Exception) {
            timeStr
        }
    }
    
    /**
     * 获取星期对应的视图ID
     */
    private fun getDayViewId(day: Int): Int? {
        // Any day outside 1 to 7 yields null, and getViewAt then skips that column.
        return when (day) {
            1 -> R.id.tv_monday_course
            2 -> R.id.tv_tuesday_course
            3 -> R.id.tv_wednesday_course
            4 -> R.id.tv_thursday_course
            5 -> R.id.tv_friday_course
            6 -> R.id.tv_saturday_course
            7 -> R.id.tv_sunday_course
            else -> null
        }
    }
}
