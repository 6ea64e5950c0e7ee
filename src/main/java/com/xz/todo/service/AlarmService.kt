/*
 * Schedules today's reminder alarms and course alarms with AlarmManager and reschedules them when
 * the data changes. A main-looper handler checks every 30 seconds and reloads once per calendar
 * day, while a RefreshEvent or the binder forces a reload at any time. Every load runs on a
 * one-thread executor: it queries both DAOs, cancels all alarms this service scheduled earlier,
 * then schedules new ones. Each alarm uses the next value of indexE as its PendingIntent request
 * code. indexS and indexE are stored in SharedPreferences, so after a restart cancel() can still
 * reach the request codes an earlier process used.
 */
package com.xz.todo.service

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.PowerManager
import android.text.TextUtils
import android.util.Log
import androidx.core.app.NotificationCompat
import app.alarm.CourseRemindModel
import app.alarm.RemindModel
import app.course.CourseRemindUtils
import app.remind.CourseDao
import app.remind.RemindDao
import app.reminder.builder.TodayReminderFilter
import pe.RemindDateTimeUtils
import app.widget2.DateUtils
import app.widget2.JsonUtils
import com.xz.todo.daemon.AbsWorkService
import com.xz.todo.event.RefreshEvent
import com.xz.todo.receiver.AlarmReceiver
import com.xz.todo.ui.MainActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject

class AlarmService : AbsWorkService() {
    companion object {
        private const val tag = "AlarmService"
        private const val spNameAlarm = "sp_name_alarm"
        private const val spKeyIndexS = "sp_key_index_s"
        private const val spKeyIndexE = "sp_key_index_e"
        private const val channelId = "channel_id"
        private const val whatNotification = 1
        /**
         * Period of the handler's polling loop, in milliseconds: 1 × 30 × 1000 = 30 000, so 30
         * seconds.
         */
        private const val delayNotification = 1L * 30 * 1000
    }

    /**
     * Request-code window for the alarms this service owns. Codes indexS+1..indexE are live, and
     * cancel() clears them by moving indexS up to indexE. The values are read in onCreate and
     * written back after each scheduling pass.
     */
    private var indexS = 0
    private var indexE = 0
    private var running = false
    /**
     * The last day, as "yyyy-MM-dd", for which sendNotification submitted a load. It is kept only
     * in memory, so a new process loads again on its first check.
     */
    private var dateTime: String? = null

    private val binder = MainBinder()

    private lateinit var handler: AlarmHandler
    private lateinit var receiver: AlarmReceiver

    private lateinit var executor: ThreadPoolExecutor

    inner class AlarmHandler(looper: Looper) : Handler(looper) {
        init {
            // Posting with no delay queues the first check at once. The main looper delivers it
            // only after onCreate returns, so executor is already set when handleMessage runs.
            sendHandler(0)
        }

        private fun sendHandler(delay: Long = delayNotification) {
            val message = Message.obtain()
            message.what = whatNotification
            sendMessageDelayed(message, delay)
        }

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            sendNotification()
            // Each message queues the next one, so the loop repeats every 30 seconds until
            // onDestroy removes all pending messages.
            sendHandler()
        }
    }

    inner class MainBinder : Binder() {
        fun currentTime(): Long = System.currentTimeMillis()

        // 刷新数据
        fun refresh() {
            // Skips the once-per-day check in sendNotification, so a reload happens even if one
            // already ran today.
            executor.submit { loadData() }
        }
    }

    /**
     * Reports only the flag that startWork and stopWork set.
     */
    override fun isWorkRunning(intent: Intent?, flags: Int, startId: Int): Boolean {
        Log.i(tag, "isWorkRunning")
        return running
    }

    override fun onBind(intent: Intent?, alwaysNull: Void?): IBinder {
        Log.i(tag, "onBind")
        return binder
    }

    override fun onServiceKilled(rootIntent: Intent?) {
        Log.i(tag, "onServiceKilled")
    }

    override fun shouldStopService(intent: Intent?, flags: Int, startId: Int): Boolean {
        Log.i(tag, "shouldStopService")
        return false
    }

    override fun startWork(intent: Intent?, flags: Int, startId: Int) {
        Log.i(tag, "startWork")
        running = true
    }

    override fun stopWork(intent: Intent?, flags: Int, startId: Int) {
        Log.i(tag, "stopWork")
        running = false
    }

    override fun onCreate() {
        super.onCreate()
        Log.i(tag, "onCreate")

        val sp = getSharedPreferences(spNameAlarm, MODE_PRIVATE)
        // Restores the window from the last run, so the first cancel() can cancel alarms that a
        // previous process scheduled.
        indexS = sp.getInt(spKeyIndexS, 0)
        indexE = sp.getInt(spKeyIndexE, 0)

        // The handler is created before the executor. This is still safe, because its first
        // message is handled only after this method finishes on the main thread.
        handler = AlarmHandler(mainLooper)

        val alarmReceiver = AlarmReceiver()
        val filter = IntentFilter().apply {
            addAction(android.content.Intent.ACTION_SCREEN_ON)
            addAction(android.content.Intent.ACTION_TIME_TICK)
            addAction(Intent.ACTION_TIME_CHANGED)
        }
        // ACTION_TIME_TICK is only delivered to receivers registered at runtime, so this receiver
        // has to be registered in code instead of in the manifest.
        registerReceiver(alarmReceiver, filter)
        receiver = alarmReceiver

        // One worker and a queue of capacity one: at most one load runs and one waits. A newer
        // submission drops the waiting task, so a burst of refreshes becomes at most two loads.
        // Running every load on one thread also keeps the index updates in order.
        val workQueue = LinkedBlockingQueue<Runnable>(1)
        val rejectionPolicy = ThreadPoolExecutor.DiscardOldestPolicy()
        executor = ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, workQueue, rejectionPolicy)
        EventBus.getDefault().register(this)
    }

    // 提醒有变（完成、延后）时重新加载闹钟
    @Subscribe
    fun onRefresh(event: RefreshEvent) {
        // Runs on whatever thread posts the event; refresh only submits work to the executor.
        binder.refresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.e(tag, "onDestroy")
        EventBus.getDefault().unregister(this)
        
        // 取消定时任务
        handler.removeCallbacksAndMessages(null)

        // Blocks the calling thread for up to 5 seconds, and up to 10 in total if shutdownNow is
        // needed, so a load in progress can finish before the receiver is unregistered.
        executor.shutdown()
        if (!executor.awaitTermination(5, TimeUnit.SECONDS)) {
            Log.w(tag, "Executor did not terminate in time, forcing shutdown")
            executor.shutdownNow()
            if (!executor.awaitTermination(5, TimeUnit.SECONDS)) {
                Log.e(tag, "Executor did not terminate")
            }
        }

        unregisterReceiver(receiver)
    }

    @SuppressLint("InvalidWakeLockTag")
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A restart with no intent skips the notification logic and goes straight to the base
        // class.
        if (intent == null) {
            return super.onStartCommand(null, START_FLAG_RETRY, startId)
        }
        // A missing extra counts as true, so any intent without it only triggers the daily load.
        if (intent.getBooleanExtra("startForegroundService", true)) {
            sendNotification()
        } else {
            val manager = getSystemService(Context.POWER_SERVICE) as PowerManager
            Log.i(tag, "manager.isInteractive = ${manager.isInteractive}")
            // With the screen on, the service briefly becomes a foreground service and then at
            // once removes the notification. With the screen off, it only triggers the daily load.
            if (manager.isInteractive) {
                startForegroundNotification(this)
                stopForeground(true)
            } else {
                sendNotification()
            }
        }
        Log.i(tag, "onStartCommand")
        return super.onStartCommand(intent, START_FLAG_RETRY, startId)
    }

    override fun onUnbind(intent: Intent?): Boolean {
        Log.e(tag, "onUnbind")
        return super.onUnbind(intent)
    }

    /**
     * 以前台通知的方式启动服务
     */
    private fun startForegroundNotification(context: Context) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Notification channels exist only on API 26 and later; on older releases the builder
        // ignores the channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(channelId, tag, NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            PendingIntent.FLAG_MUTABLE
        else
            PendingIntent.FLAG_CANCEL_CURRENT
        // Request code 100 keeps this activity PendingIntent apart from the broadcast ones, which
        // use the indexE sequence.
        val pendingIntent = PendingIntent.getActivity(
            context,
            100,
            Intent(context, MainActivity::class.java),
            flags
        )
        val notification: Notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(android.R.drawable.ic_lock_idle_alarm)
            .setContentTitle("notification")
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()
        // Notification id 1 is the one removed by stopForeground(true) in onStartCommand.
        startForeground(1, notification)
    }

    // 每天只加载一次数据
    private fun sendNotification() {
        // The date string has day resolution, so only the first call on a new day continues. For
        // example, the first 30-second tick after midnight gets a new string and submits a load.
        val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        if (date == dateTime) {
            return
        }
        // The day is recorded before the load is submitted, so a load that fails is not retried
        // until the next day or an explicit refresh.
        dateTime = date
        executor.submit { loadData() }
    }

    /**
     * 使用 [AlarmManager] 管理任务作为系统级别的闹钟任务调度方案
     */
    private fun setAlarm(remindModels: List<*>) {
        // The reference time keeps its seconds and drops only the milliseconds. An alarm whose
        // second-zeroed time falls earlier in the current minute therefore counts as past.
        val calendar = Calendar.getInstance().apply {
            set(Calendar.MILLISECOND, 0)
        }
        val timeMillis = calendar.timeInMillis

        val manager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
        remindModels.forEach {
            // Every element must be a RemindModel; anything else throws a ClassCastException on
            // the executor thread.
            val remindModel = it as RemindModel
            if (!remindModel.isDone) {
                val remindDate = remindModel.startDateTime

                // 处理提醒时间（可能有多个提醒时间点）
                val minutes: Iterable<Int> = remindModel.reminders ?: listOf(0)  // 默认准时提醒
                minutes.forEach { minute ->
                    val minuteCalendar = Calendar.getInstance()
                    minuteCalendar.timeInMillis = RemindDateTimeUtils.convertToDate(remindDate).time
                    // The offset is added as given. For example, a 09:00 start with a reminder of
                    // -10 gives an alarm at 08:50, which is then set to second 0.
                    minuteCalendar.add(Calendar.MINUTE, minute)
                    minuteCalendar.set(Calendar.SECOND, 0)
                    val time = minuteCalendar.timeInMillis

                    // 只添加未来的提醒
                    if (time >= timeMillis) {
                        // Removes the offset again, so the day label describes the start time
                        // (09:00 in the example above), not the moment the alarm fires.
                        minuteCalendar.add(Calendar.MINUTE, -minute)
                        setAlarmItem(
                            manager,
                            remindModel.title,
                            DateUtils.getRelativeDayName(minuteCalendar.time),
                            JsonUtils.INSTANCE.encodeRemindModel(remindModel),
                            time
                        )
                    }
                }

                // 处理截止日期提醒（deadline）
                val deadlineStr = remindModel.endDate
                // The deadline alarm is independent of the reminder offsets. It fires at the
                // parsed end time if that time is not yet past, and is skipped if parsing returns
                // null.
                if (deadlineStr != null && !TextUtils.isEmpty(deadlineStr)) {
                    val deadlineDate = DateUtils.parseDate(deadlineStr)
                    if (deadlineDate != null) {
                        val deadlineTime = deadlineDate.time
                        if (deadlineTime >= timeMillis) {
                            setAlarmItem(
                                manager,
                                remindModel.title,
                                DateUtils.getRelativeDayName(deadlineDate),
                                JsonUtils.INSTANCE.encodeRemindModel(remindModel),
                                deadlineTime
                            )
                        }
                    }
                }
            }
        }

        // Persists the window after cancel() and all of the ++indexE steps, so the next process
        // cancels the same request codes.
        val sp = getSharedPreferences(spNameAlarm, MODE_PRIVATE)
        sp.edit().apply {
            putInt(spKeyIndexS, indexS)
            putInt(spKeyIndexE, indexE)
            apply()
        }
    }

    /**
     * 设置提醒闹钟项
     */
    private fun setAlarmItem(
        manager: AlarmManager,
        title: String,
        date: String,
        data: String,
        timeInMillis: Long
    ) {
        // Only the action and component decide which PendingIntent is which; the extras carry the
        // title, day label, encoded model and type 1.
        val intent = Intent(this, AlarmReceiver::class.java).apply {
            action = "action_receiver_notify"
            putExtra("extra_notify_title", title)
            putExtra("extra_notify_date", date)
            putExtra("extra_notify_data", data)
            putExtra("extra_notify_type", 1)
        }
        val isAndroid12 = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
        val flags = if (isAndroid12)
            PendingIntent.FLAG_MUTABLE
        else
            PendingIntent.FLAG_CANCEL_CURRENT
        // Each alarm needs its own request code. Intents that differ only in extras would
        // otherwise map to the same PendingIntent and replace one another. The code is used up
        // even when the exact-alarm check below fails.
        val pendingIntent = PendingIntent.getBroadcast(this, ++indexE, intent, flags)
        if (isAndroid12) {
            // On API 31 and later, without the exact-alarm permission, the alarm is dropped
            // silently.
            if (manager.canScheduleExactAlarms()) {
                manager.setAlarmClock(AlarmManager.AlarmClockInfo(timeInMillis, pendingIntent), pendingIntent)
            }
        } else {
            manager.setAlarmClock(AlarmManager.AlarmClockInfo(timeInMillis, pendingIntent), pendingIntent)
        }
    }

    /**
     * 使用 [AlarmManager] 管理课程提醒任务
     * @param courseReminds 课程提醒列表
     */
    private fun setCourseAlarm(courseReminds: List<CourseRemindModel>) {
        val calendar = Calendar.getInstance().apply {
            set(Calendar.MILLISECOND, 0)
        }
        val timeMillis = calendar.timeInMillis

        val manager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
        
        // 将连续的节次进行分组
        val groupedCourses = groupConsecutiveCourses(courseReminds)
        
        groupedCourses.forEach { courseGroup ->
            try {
                // 获取第一节课的信息
                val firstCourse = courseGroup.first()
                
                // 使用公共方法计算提醒时间
                val reminderTimes = CourseRemindUtils.INSTANCE.calculateRemindTimes(firstCourse, Date())
                
                reminderTimes.forEach { reminderTime ->
                    // 只添加未来的提醒
                    if (reminderTime > timeMillis) {
                        setCourseAlarmItem(
                            manager,
                            "课程提醒：${firstCourse.courseName}",
                            buildCourseRemindContent(firstCourse),
                            reminderTime
                        )
                    }
                }
            } catch (e: Exception) {
                // Catching per group lets the remaining groups still be scheduled when one fails.
                Log.e(tag, "设置课程提醒失败: ${courseGroup.first().courseName}", e)
            }
        }

        val sp = getSharedPreferences(spNameAlarm, MODE_PRIVATE)
        sp.edit().apply {
            putInt(spKeyIndexS, indexS)
            putInt(spKeyIndexE, indexE)
            apply()
        }
    }


    /**
     * 设置课程闹钟项
     */
    private fun setCourseAlarmItem(
        manager: AlarmManager,
        title: String,
        data: String,
        timeInMillis: Long
    ) {
        val intent = Intent(this, AlarmReceiver::class.java).apply {
            action = "action_receiver_notify"
            // The content text travels in the date extra and the data extra is empty; type 2 marks
            // a course alarm for the receiver.
            putExtra("extra_notify_title", title)
            putExtra("extra_notify_date", data)
            putExtra("extra_notify_data", "")
            putExtra("extra_notify_type", 2) // 类型2：课程提醒
        }
        val isAndroid12 = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
        val flags = if (isAndroid12)
            PendingIntent.FLAG_MUTABLE
        else
            PendingIntent.FLAG_CANCEL_CURRENT
        // Draws from the same indexE sequence as reminder alarms, so one cancel() clears both
        // kinds.
        val pendingIntent = PendingIntent.getBroadcast(this, ++indexE, intent, flags)
        if (isAndroid12) {
            if (manager.canScheduleExactAlarms()) {
                manager.setAlarmClock(AlarmManager.AlarmClockInfo(timeInMillis, pendingIntent), pendingIntent)
                Log.i(tag, "设置课程提醒: $title, 时间: ${RemindDateTimeUtils.formatMillis(timeInMillis)}")
            }
        } else {
            manager.setAlarmClock(AlarmManager.AlarmClockInfo(timeInMillis, pendingIntent), pendingIntent)
            Log.i(tag, "设置课程提醒: $title, 时间: ${RemindDateTimeUtils.formatMillis(timeInMillis)}")
        }
    }

    /**
     * 构建课程提醒内容
     */
    private fun buildCourseRemindContent(courseRemind: CourseRemindModel): String {
        // Builds, for example, "时间：08:00 | 课程：Math | 地点：A101", where the teacher part is left out
        // because it is empty.
        val content = StringBuilder()
        
        // 获取今天的开始时间
        val startTime = getTodayCourseTime(courseRemind)
        content.append("时间：${startTime}")
        
        content.append(" | 课程：${courseRemind.courseName}")
        
        if (courseRemind.teacher.isNotEmpty()) {
            content.append(" | 老师：${courseRemind.teacher}")
        }
        if (courseRemind.location.isNotEmpty()) {
            content.append(" | 地点：${courseRemind.location}")
        }
        
        return content.toString()
    }


    /**
     * 取消闹钟
     */
    private fun cancel() {
        val manager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Cancels request codes indexS+1 through indexE. For example, indexS=3 and indexE=7
        // cancels 4, 5, 6 and 7. The intent has the same action and component that setAlarmItem
        // used, without extras, which is enough to match.
        if (indexS > 0 || indexE > 0) {
            for (i in indexS until indexE) {
                val intent = Intent(this, AlarmReceiver::class.java).apply {
                    action = "action_receiver_notify"
                }
                val isAndroid12 = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                val flags = if (isAndroid12)
                    PendingIntent.FLAG_MUTABLE
                else
                    PendingIntent.FLAG_CANCEL_CURRENT
                val pendingIntent = PendingIntent.getBroadcast(this, i + 1, intent, flags)
                manager.cancel(pendingIntent)
            }
        }
        manager.nextAlarmClock
        // Empties the window. This value is saved only if setAlarm or setCourseAlarm runs
        // afterwards.
        indexS = indexE
    }


    /**
     * 获取今天的课程时间（从JSON中解析）
     */
    private fun getTodayCourseTime(courseRemind: CourseRemindModel): String {
        return try {
            val calendar = Calendar.getInstance()
            val weekDay = calendar.get(Calendar.DAY_OF_WEEK)
            // Maps Calendar's Sunday=1…Saturday=7 to Monday=1…Sunday=7, which is the key format of
            // periodsJson. For example, Wednesday (4) becomes "3".
            val todayDayOfWeek = if (weekDay == Calendar.SUNDAY) 7 else weekDay - 1
            
            val scheduleObject = JSONObject(courseRemind.periodsJson)
            val todayPeriods = scheduleObject.optJSONArray(todayDayOfWeek.toString())
            
            if (todayPeriods != null && todayPeriods.length() > 0) {
                // Takes the first period listed for today, in stored order. For example,
                // {"3":[3,4]} on a Wednesday gives period 3, and timesJson {"3":["10:00","10:45"]}
                // then gives "10:00".
                val firstPeriod = todayPeriods.getInt(0)
                // 获取该节次对应的时间
                val timesObject = JSONObject(courseRemind.timesJson)
                val todayTimes = timesObject.optJSONArray(firstPeriod.toString())
                if (todayTimes != null && todayTimes.length() > 0) {
                    return todayTimes.getString(0)
                }
            }
            // A missing day key, period key or empty array falls back to "00:00"; a JSON parse
            // error falls back the same way in the catch block.
            Log.w(tag, "无法获取课程时间，使用默认时间: ${courseRemind.courseName}")
            "00:00" // 默认时间
        } catch (e: Exception) {
            Log.e(tag, "解析课程时间失败: ${courseRemind.courseName}, 错误: ${e.message}")
            "00:00" // 默认时间
        }
    }

    /**
     * 获取今天的课程时间列表
     */
    private fun getTodayPeriods(courseRemind: CourseRemindModel): List<Int> {
        try {
            val calendar = Calendar.getInstance()
            val weekDay = calendar.get(Calendar.DAY_OF_WEEK)
            val todayDayOfWeek = if (weekDay == Calendar.SUNDAY) 7 else weekDay - 1
            
            val scheduleObject = JSONObject(courseRemind.periodsJson)
            val todayPeriods = scheduleObject.optJSONArray(todayDayOfWeek.toString())
            
            if (todayPeriods != null && todayPeriods.length() > 0) {
                // Returns every period listed for today, in stored order. The result is empty if
                // the day is missing or the JSON cannot be parsed.
                return (0 until todayPeriods.length()).map { todayPeriods.getInt(it) }
            }
        } catch (e: Exception) {
            Log.e(tag, "获取今天节次失败: ${courseRemind.courseName}", e)
        }
        return emptyList()
    }

    /**
     * 将连续的编号找出组
     */
    private fun findConsecutivePeriods(periods: List<Int>): List<List<Int>> {
        if (periods.isEmpty()) return emptyList()
        
        val result = mutableListOf<List<Int>>()
        var currentGroup = mutableListOf<Int>()
        
        // Expects sorted input. For example, [1,2,4,5,6,9] becomes [[1,2],[4,5,6],[9]]. A
        // duplicate breaks a run: [1,1,2] becomes [[1],[1,2]].
        for (i in periods.indices) {
            if (currentGroup.isEmpty()) {
                currentGroup.add(periods[i])
            } else {
                val lastPeriod = currentGroup.last()
                if (periods[i] == lastPeriod + 1) {
                    // 连续的编号，添加到当前组
                    currentGroup.add(periods[i])
                } else {
                    // 不连续，保存当前组并开始新组
                    if (currentGroup.isNotEmpty()) {
                        result.add(currentGroup.toList())
                    }
                    currentGroup = mutableListOf(periods[i])
                }
            }
        }
        
        // 添加最后一组
        if (currentGroup.isNotEmpty()) {
            result.add(currentGroup.toList())
        }
        
        return result
    }

    /**
     * 将连续的课程时间编组
     */
    private fun groupConsecutiveCourses(courseReminds: List<CourseRemindModel>): List<List<CourseRemindModel>> {
        if (courseReminds.isEmpty()) return emptyList()
        
        val groups = mutableListOf<List<CourseRemindModel>>()
        // Course ids already grouped, so several models that share one id give their runs only
        // once.
        val processed = mutableSetOf<String>()
        
        for (course in courseReminds) {
            // An id is added to processed only when it had periods today, so another model with
            // the same id gets its own attempt.
            if (course.courseId in processed) continue
            
            try {
                // 获取课程信息并解析JSON中的今天时间安排
                val todayPeriods = getTodayPeriods(course)
                
                if (todayPeriods.isNotEmpty()) {
                    val weekDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
                    val todayDayOfWeek = if (weekDay == Calendar.SUNDAY) 7 else weekDay - 1
                    // 将连续的编号找出组
                    val consecutiveGroups = findConsecutivePeriods(todayPeriods.sorted())
                    
                    // 为每个连续组创建课程组
                    for (periodGroup in consecutiveGroups) {
                        val taskGroup = mutableListOf<CourseRemindModel>()
                        
                        for (period in periodGroup) {
                            // 找到对应的课程时间
                            val periodCourse = courseReminds.find { 
                                it.courseId == course.courseId && isPeriodInCourse(it, period) 
                            }
                            if (periodCourse != null) {
                                // the lesson alone, so that its run's alarm and text are this lesson's
                                taskGroup.add(periodCourse.lesson(todayDayOfWeek, period))
                            }
                        }
                        
                        if (taskGroup.isNotEmpty()) {
                            groups.add(taskGroup)
                        }
                    }
                    
                    processed.add(course.courseId)
                }
            } catch (e: Exception) {
                Log.e(tag, "处理课程分组失败: ${course.courseName}", e)
            }
        }
        
        return groups
    }
    
    /**
     * 检查指定节次是否在课程时间范围内
     */
    private fun isPeriodInCourse(course: CourseRemindModel, period: Int): Boolean {
        return try {
            val calendar = Calendar.getInstance()
            val weekDay = calendar.get(Calendar.DAY_OF_WEEK)
            val todayDayOfWeek = if (weekDay == Calendar.SUNDAY) 7 else weekDay - 1
            
            // Checks the period against today's array only; periods listed on other weekdays do
            // not count.
            val scheduleObject = JSONObject(course.periodsJson)
            val todayPeriods = scheduleObject.optJSONArray(todayDayOfWeek.toString())
            
            if (todayPeriods != null) {
                for (i in 0 until todayPeriods.length()) {
                    if (todayPeriods.getInt(i) == period) {
                        return true
                    }
                }
            }
            false
        } catch (e: Exception) {
            Log.e(tag, "判断节次失败: ${course.courseName}", e)
            false
        }
    }

    /**
     * 加载数据
     *
     * @see TodayReminderFilter
     */
    private fun loadData() {
        // Runs on the executor thread, from sendNotification or from the binder's refresh.
        val remindModels = RemindDao.queryToday(this)
        Log.i(tag, "SQLiteDatabase -> remindList.size = ${remindModels.size}")

        val courseRemindModels = CourseDao.Companion.queryTodayCourseReminds(this)
        Log.i(tag, "SQLiteDatabase -> courseRemindList.size = ${courseRemindModels.size}")

        // Cancelling comes before scheduling even when both lists are empty, so on a day with no
        // data every earlier alarm is removed.
        cancel()

        if (remindModels.isNotEmpty()) {
            // Only the reminders that the filter keeps are scheduled; if it keeps none, setAlarm
            // is not called.
            val models = TodayReminderFilter().filterToday(remindModels)
            Log.i(tag, "SQLiteDatabase -> models.size = ${models.size}")

            if (models.isNotEmpty()) {
                setAlarm(models)
            }
        }

        if (courseRemindModels.isNotEmpty()) {
            setCourseAlarm(courseRemindModels)
        }
    }
}
