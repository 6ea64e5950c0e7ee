/*
 * Reads the user's selected course table from local storage, converts it into a
 * CourseScheduleModel for a chosen date, and schedules background refreshes through WorkManager.
 * The public suspend getters run on the IO dispatcher and delegate to two readers. Both readers
 * take the same path: read the user id and saved table id from shared preferences, query all
 * tables, pick one, resolve a target date and pass everything to CourseScheduleConverter. When a
 * reader yields null, most callers fall back to a fixed default table with no subjects. The
 * periodic and one-off refresh requests share one tag, so a single cancel call stops both.
 */
package app.coursetable

import android.content.Context
import android.util.Log
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import app.alarm.SubjectModel
import app.course.SharedPrefs
import app.course.UserIdReader
import app.course.storage.CourseScheduleStorageManager
import app.remind.CourseDao
import app.widget2.DateUtils
import com.xz.todo.widget.course.data.CourseTableUpdateWorker
import com.xz.todo.widget.course.models.CourseScheduleModel
import com.xz.todo.widget.course.models.CourseTableInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * 课表数据管理器
 * 从数据库获取课表数据
 */
class CourseTableDataManager(private val context: Context) {

    /**
     * TAG labels log lines. WORK_TAG is both the unique-work name of the periodic job and the tag
     * on every request built here, which is what lets cancelDataUpdate reach all of them.
     */
    companion object {
        private const val TAG = "CourseTableDataManager"
        private const val WORK_TAG = "CourseTableUpdate"
    }

    /**
     * 调度数据更新任务
     */
    fun scheduleDataUpdate() {
        // Runs the update worker every 30 minutes while the battery is not low, with no network
        // requirement.
        val updateWork = PeriodicWorkRequestBuilder<CourseTableUpdateWorker>(
            30, TimeUnit.MINUTES // 每30分钟更新一次
        ).apply {
            setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.NOT_REQUIRED) // 不需要网络
                    .setRequiresBatteryNotLow(true)
                    .build()
            )
            addTag(WORK_TAG)
        }.build()

        // With the KEEP policy, calling this again while the unique work already exists leaves the
        // existing schedule in place instead of restarting its interval.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
            WORK_TAG,
            ExistingPeriodicWorkPolicy.KEEP,
            updateWork
        )
    }

    /**
     * 取消数据更新任务
     */
    fun cancelDataUpdate() {
        // Cancelling by tag also stops one-off jobs queued by forceUpdate, not just the periodic
        // one.
        WorkManager.getInstance(context).cancelAllWorkByTag(WORK_TAG)
    }

    /**
     * 获取当前课表数据
     */
    suspend fun getCurrentCourseData(): CourseScheduleModel = withContext(Dispatchers.IO) {
        // Uses the reader that skips subjects. A null result or any exception yields the default
        // table, so this getter does not return null.
        return@withContext try {
            getCurrentCourseTable()?.also {
                Log.d(TAG, "从数据库获取课程数据成功")
            } ?: getDefaultCourseData().also {
                Log.w(TAG, "数据库无数据，返回默认数据")
            }
        } catch (e: Exception) {
            Log.e(TAG, "获取课程数据失败", e)
            getDefaultCourseData()
        }
    }

    /**
     * 获取当前周的课程数据
     * @return 课程数据模型
     */
    suspend fun getCurrentWeekSchedule(): CourseScheduleModel = withContext(Dispatchers.IO) {
        // Same fallback as getCurrentCourseData, but built from the reader that also loads
        // subjects.
        return@withContext try {
            getCourseDataFromDatabase()?.also {
                Log.d(TAG, "从数据库获取课程数据成功")
            } ?: getDefaultCourseData().also {
                Log.w(TAG, "数据库无数据，返回默认数据")
            }
        } catch (e: Exception) {
            Log.e(TAG, "获取课程数据失败", e)
            getDefaultCourseData()
        }
    }

    /**
     * 获取指定周的课程数据
     * @param weekIndex 周次索引
     * @return 课程数据模型
     */
    suspend fun getWeekSchedule(weekIndex: Int): CourseScheduleModel? = withContext(Dispatchers.IO) {
        // The current week's schedule, its date moved by whole weeks to the week asked for.
        return@withContext try {
            getCurrentWeekSchedule().apply {
                setCurrentDate(Calendar.getInstance().apply { time = getStartDate(); add(Calendar.WEEK_OF_YEAR, weekIndex - currentWeek) }.time)
            }
        } catch (e: Exception) {
            Log.e(TAG, "获取第${weekIndex}周课程数据失败", e)
            // Unlike the other getters, a failure here is reported as null rather than as default
            // data.
            null
        }
    }

    /**
     * 强制刷新数据
     */
    fun forceUpdate() {
        // This is not enqueued as unique work, so each call adds another one-off run.
        val updateWork = OneTimeWorkRequestBuilder<CourseTableUpdateWorker>()
            .addTag(WORK_TAG)
            .build()

        WorkManager.getInstance(context).enqueue(updateWork)
    }

    // 从数据库读取课表（不加载科目）
    suspend fun getCurrentCourseTable(): CourseScheduleModel? {
        try {
            val sharedPrefs = SharedPrefs.getSharedPreferences(context)
            val userId = UserIdReader.readUserId(sharedPrefs)

            Log.d(TAG, "开始从数据库获取课程数据，用户ID: $userId")

            // A missing key yields 0.
            val selectedId = sharedPrefs.getLong("flutter.selected_course_table_id", 0L)

            val courseTables = CourseDao.Companion.queryAllCourses(context, userId)

            if (courseTables.isEmpty()) {
                Log.w(TAG, "未找到任何课程表")
                return null
            }

            Log.d(TAG, "找到 ${courseTables.size} 个课程表")

            // The Long id is compared as an Int. When no table matches, the last table in the
            // query result is used, for example when nothing was saved and no table has id 0.
            val selectedCourseTable = courseTables.find { it.id == selectedId.toInt() }
                ?: courseTables.last()

            val clientId = selectedCourseTable.clientId

            Log.d(TAG, "选择课程表: ${selectedCourseTable.name} (ID: ${selectedCourseTable.id})")

            val subjects = ArrayList<SubjectModel>()

            // 使用课表专属的当前日期
            val storageManager = CourseScheduleStorageManager(context)
            // 优先使用课表专属日期，如果没有则使用固定日期（今天）
            val currentDate = storageManager.getCourseDate(clientId) ?: Date()

            // 确保日期在课程周次范围内，如果不在则使用第一周的日期
            val targetDate = if (DateUtils.isDateInRange(currentDate, selectedCourseTable.startDate, selectedCourseTable.endDate)) {
                currentDate
            } else {
                // 使用课程第一周的日期，这样能显示第一周的课程
                selectedCourseTable.startDate
            }

            // subjects is always empty here, so the model carries only what the converter derives
            // from the table and the date.
            val courseSchedule = CourseScheduleConverter.convert(selectedCourseTable, subjects, targetDate)

            Log.d(TAG, "成功获取课程数据: ${courseSchedule.subjects.size} 个科目")
            return courseSchedule

        } catch (e: Exception) {
            // Errors are logged and swallowed, so callers see the same null as they would for an
            // empty table list.
            Log.e(TAG, "从数据库获取课程数据失败", e)
        }
        return null
    }

    private suspend fun getCourseDataFromDatabase(): CourseScheduleModel? {
        try {
            val sharedPrefs = SharedPrefs.getSharedPreferences(context)
            val userId = UserIdReader.readUserId(sharedPrefs)

            Log.d(TAG, "开始从数据库获取课程数据，用户ID: $userId")

            val selectedId = sharedPrefs.getLong("flutter.selected_course_table_id", 0L)

            val courseTables = CourseDao.Companion.queryAllCourses(context, userId)

            if (courseTables.isEmpty()) {
                Log.w(TAG, "未找到任何课程表")
                return null
            }

            Log.d(TAG, "找到 ${courseTables.size} 个课程表")

            val selectedCourseTable = courseTables.find { it.id == selectedId.toInt() }
                ?: courseTables.last()

            val clientId = selectedCourseTable.clientId

            Log.d(TAG, "选择课程表: ${selectedCourseTable.name} (ID: ${selectedCourseTable.id})")

            // Subjects are looked up by the table's clientId, not by its numeric id.
            val subjects = CourseDao.Companion.querySubjectsByCourseId(context, clientId)
            Log.d(TAG, "找到 ${subjects.size} 个科目")

            // 没有课表专属日期时使用今天，今天不在课程范围内则使用第一周的日期
            val targetDate = CourseScheduleStorageManager(context).getCourseDate(clientId) ?: Date().let { today ->
                if (DateUtils.isDateInRange(today, selectedCourseTable.startDate, selectedCourseTable.endDate)) {
                    today
                } else {
                    selectedCourseTable.startDate
                }
            }

            val courseSchedule = CourseScheduleConverter.convert(selectedCourseTable, subjects, targetDate)

            Log.d(TAG, "成功获取课程数据: ${courseSchedule.subjects.size} 个科目")
            return courseSchedule

        } catch (e: Exception) {
            Log.e(TAG, "从数据库获取课程数据失败", e)
        }
        return null
    }

    /**
     * Builds a placeholder table with id 0 and a ten-period timetable. The timetable is JSON that
     * maps each period number to its start and end time, for example period 1 from 08:00 to 08:45.
     */
    private fun getDefaultCourseData(): CourseScheduleModel {
        val courseTable = CourseTableInfo(
            0L,
            "课程表",
            "",
            "",
            20,
            "",
            "",
            "{\"1\": [\"08:00\",\"08:45\"], \"2\": [\"08:55\",\"09:40\"], " +
                    "\"3\": [\"09:50\",\"10:35\"], \"4\": [\"10:45\",\"11:30\"], " +
                    "\"5\": [\"14:00\",\"14:45\"], \"6\": [\"14:55\",\"15:40\"], " +
                    "\"7\":[\"15:50\",\"16:35\"], \"8\": [\"16:45\",\"17:25\"], " +
                    "\"9\":[\"17:35\",\"18:15\"], \"10\": [\"19:30\",\"20:15\"]}"
        )

        return CourseScheduleModel(
            courseTable = courseTable,
            subjects = emptyList()
        )
    }
}
