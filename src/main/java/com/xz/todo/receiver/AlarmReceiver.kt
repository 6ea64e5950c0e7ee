/*
 * Turns scheduled alarm broadcasts into reminder notifications and handles taps on their buttons.
 * onReceive dispatches on the intent action. A notify action builds either a to-do notification or
 * a course notification. The to-do kind uses custom views, a channel tied to the chosen sound and
 * configurable buttons, while the course kind is plain text on a fixed channel. The two click
 * actions return to this receiver and complete or snooze the reminder through RemindDao, and time
 * and screen broadcasts schedule a sync and may refresh the month widgets. The companion counter
 * sNotificationCount is shared by both notification builders, which keeps ids distinct within one
 * process.
 */
package com.xz.todo.receiver

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.umeng.analytics.MobclickAgent
import com.xz.todo.R
import com.xz.todo.base.BaseApplication
import com.xz.todo.event.RefreshEvent
import com.xz.todo.service.WorkService
import com.xz.todo.ui.MainActivity
import com.xz.todo.widget.month.MonthAppWidgetProvider
import app.alarm.AlarmNotifyModel
import prefs.AlarmKeys
import app.course.SharedPrefs
import app.remind.RemindDao
import app.widget2.JsonUtils
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import pe.RemindDateTimeUtils
import java.util.Date

/**
 * Has no instance fields; all shared state lives in the companion object, so each broadcast can be
 * handled by a fresh instance.
 */
class AlarmReceiver : BroadcastReceiver() {

    companion object {
        private const val TAG = "AlarmReceiver"

        // 获取的时候是弹框
        const val ACTION_RECEIVER_NOTIFY = "action_receiver_notify"
        /**
         * Both click actions run the same handler. Their different actions keep the two button
         * broadcasts of one notification distinct even though they share a request code.
         */
        const val ACTION_RECEIVER_NOTIFY_CLICK1 = "action_receiver_notify_click1"
        const val ACTION_RECEIVER_NOTIFY_CLICK2 = "action_receiver_notify_click2"

        // 弹框参数的key
        const val EXTRA_NOTIFY_TITLE = "extra_notify_title"
        const val EXTRA_NOTIFY_DATE = "extra_notify_date"
        /**
         * Carries the notification id so that a button tap can cancel the notification it came
         * from.
         */
        const val EXTRA_NOTIFY_ID = "extra_notify_id"
        /**
         * Raw reminder payload string, passed unchanged to the detail-route JSON, the button
         * intents and RemindDao.
         */
        const val EXTRA_NOTIFY_DATA = "extra_notify_data"
        const val EXTRA_NOTIFY_TYPE = "extra_notify_type"
        const val EXTRA_NOTIFY_BTN = "extra_notify_btn"

        // 提醒类型,1-待办,2-课程
        const val NOTIFY_TYPE_TODO = 1
        /**
         * Any other type value that reaches onReceive produces no notification.
         */
        const val NOTIFY_TYPE_SUBJECT = 2

        // 弹框个数
        var sNotificationCount: Int = 0

        /**
         * Ten seconds in milliseconds; Int 1000 times Long 10 gives a Long, as acquire(long)
         * needs.
         */
        private const val WAKELOCK_TIMEOUT = 1000 * 10.toLong()
    }

    /**
     * 自定义通知
     * data 待办事项数据
     */
    @SuppressLint("RemoteViewLayout", "InvalidWakeLockTag")
    private fun sendNotification(context: Context, title: String?, date: String?, data: String?) {
        // 通知id
        val notificationId = (System.currentTimeMillis().div(1000)).toInt() + sNotificationCount++

        // 获取SharedPreferences对象
        val sharedPreferences = SharedPrefs.getSharedPreferences(context)

        // 获取默认通知铃声
        var uri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION)
        // Default notification sound as a string, or null when the system has none. It is also the
        // fallback for the stored preference, so an unset preference means the default sound.
        val nativeRingtoneUriStr = uri?.toString()
        // 获取用户选择的铃声
        val selectedRingtoneUriStr = sharedPreferences.getString("flutter.selected_ringtone_uri", nativeRingtoneUriStr)

        // There are three outcomes. An empty preference gives no sound, and a value equal to the
        // default keeps the default uri. Any other value is searched among all system ringtones,
        // and uri stays null if nothing matches, which makes the notification silent.
        if (!selectedRingtoneUriStr.isNullOrEmpty()) {
            if (!TextUtils.equals(nativeRingtoneUriStr, selectedRingtoneUriStr)) {
                uri = null
                // 获取系统所有可用的铃声
                val ringtoneManager = RingtoneManager(context)
                ringtoneManager.setType(RingtoneManager.TYPE_ALL)
                val cursor = ringtoneManager.cursor
                while (cursor.moveToNext()) {
                    val id = cursor.getInt(RingtoneManager.ID_COLUMN_INDEX)
                    val baseUri = cursor.getString(RingtoneManager.URI_COLUMN_INDEX)
                    // Candidates are compared as "<uri column>/<id column>". The stored preference
                    // must be in this exact form to match.
                    val alarmUrl = "$baseUri/$id"
                    if (TextUtils.equals(selectedRingtoneUriStr, alarmUrl)) {
                        uri = Uri.parse(alarmUrl)
                        // The first match wins, and later rows are not read.
                        break
                    }
                }
            }
        } else {
            uri = null
        }

        // 通道id
        val channelId = "channelId:$uri"
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // A channel's sound cannot change after the channel is created, so the sound uri is built
        // into the channel id; with no sound the id is "channelId:null". Changing the sound
        // therefore yields a new id and a new channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannelList = notificationManager.notificationChannels
            val count = notificationChannelList.size
            if (count > 0) {
                for (i in 0 until count) {
                    val notificationChannel = notificationChannelList[i]
                    val id = notificationChannel.id
                    // Every to-do channel whose id differs from the current one is deleted, so only
                    // one exists at a time and it always carries the current sound. Other channels stay.
                    if (!TextUtils.equals(channelId, id) && id.startsWith("channelId:")) {
                        notificationManager.deleteNotificationChannel(id)
                    }
                }
            }

            // 创建通知通道
            val notificationChannel = NotificationChannel(channelId, "AlarmReceiver", NotificationManager.IMPORTANCE_DEFAULT)
            // Only a channel with a resolved uri gets an explicit sound; for the null case,
            // setSilent on the builder below applies.
            if (uri != null) {
                notificationChannel.setSound(uri, AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build())
            }
            // Recreating a channel that already exists leaves its sound unchanged, which is why
            // the id, not this call, carries the sound choice.
            notificationManager.createNotificationChannel(notificationChannel)
        }

        // 添加所有的数据进去
        val intent = Intent(context, MainActivity::class.java)
        val jsonObject = JSONObject()
        jsonObject.put("route", "details")
        jsonObject.put("data", data)
        // The tap target is MainActivity with a JSON of route "details" and the raw data. With
        // null data the "data" key is absent, because JSONObject.put with a null value removes the
        // key.
        intent.putExtra("navigation_index", jsonObject.toString())
        // Android 12 (S) and later require an explicit mutability flag. FLAG_UPDATE_CURRENT makes
        // a matching existing PendingIntent take the new extras.
        val pendingFlags = if (Build.VERSION_CODES.S <= Build.VERSION.SDK_INT) {
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        // Using notificationId as the request code gives each notification its own PendingIntent,
        // so tapping an older notification still carries its own data.
        val pendingIntent = PendingIntent.getActivity(context, notificationId, intent, pendingFlags)

        // 浮动通知的相关配置
        val remindStatusModel = if (!data.isNullOrEmpty()) JsonUtils.INSTANCE.decodeRemindStatus(data) else null
        // Without data, the config key is built from an empty user id.
        val todoKey = remindStatusModel?.userId ?: ""
        // A repeating reminder (both recurrence fields non-zero) keeps only the check and done buttons.
        val isNeedDelay = remindStatusModel != null && remindStatusModel.recurrenceFrequency != 0 && remindStatusModel.recurrenceOptionType != 0
        // Button configuration is stored under a key built from the user id; a missing entry
        // passes an empty string to fromJson.
        var json = sharedPreferences.getString(AlarmKeys.buildKey("flutter.alarm_notify_config", todoKey), "")
        val configModel = AlarmNotifyModel.Companion.fromJson(json)
        val notification = NotificationCompat.Builder(context, channelId).apply {
            setSmallIcon(android.R.drawable.ic_lock_idle_alarm)
            setStyle(NotificationCompat.DecoratedCustomViewStyle())
            // The converted title shadows the parameter and feeds both the collapsed and the
            // expanded views.
            val title = configModel.convert(title)
            setCustomContentView(createContentView(context, title, date))
            // Both button labels pass through convertButton together with isNeedDelay before the
            // expanded view decides visibility and click handling.
            setCustomBigContentView(createContentViewExpanded(
                    context, title, date, data, notificationId, configModel.convertButton(configModel.getBtn1(), isNeedDelay), configModel.convertButton(configModel.getBtn2(), isNeedDelay), pendingFlags
            ))
            setContentIntent(pendingIntent)
            setAutoCancel(true)
            // Setting sound and silence on the notification itself also covers devices below
            // Android 8, which have no channels. The vibration pattern waits 1000 ms, vibrates 500
            // ms, then pauses 2000 ms.
            if (uri == null) {
                setSilent(true)
            } else {
                setSound(uri)
                setVibrate(longArrayOf(1000, 500, 2000))
            }
        }.build()
        // Posting with an id already in use would replace that notification; the
        // seconds-plus-counter id, for example S+0 then S+1 within the same second S, avoids this
        // while the process lives.
        notificationManager.notify(notificationId, notification)
        Log.i(TAG, "sendNotification: notificationId = $notificationId")
    }

    /**
     * 根据原声解析出浮动通知
     */
    private fun createContentView(context: Context, title: String?, date: String?): RemoteViews {
        // Collapsed layout shows title and date only, without buttons.
        val remoteViews = RemoteViews(context.packageName, R.layout.notification_view)
        createBaseView(remoteViews, title, date)
        return remoteViews
    }

    /**
     * 根据原声填充浮动通知
     */
    private fun createContentViewExpanded(context: Context, title: String?, date: String?, data: String?, notificationId: Int, btn1: String?, btn2: String?, flags: Int): RemoteViews {
        // Expanded layout shows the same title and date plus up to two buttons.
        val remoteViews = RemoteViews(context.packageName, R.layout.notification_expanded_view)
        createBaseView(remoteViews, title, date)

        // The labels "查看" and "稍后提醒" open MainActivity directly. Every other visible label sends
        // ACTION_RECEIVER_NOTIFY_CLICK1 back to this receiver, where onClickNotify maps it to
        // complete or snooze.
        if (createButtonView(remoteViews, R.id.btn1, btn1)) {
            if (TextUtils.equals("查看", btn1) || TextUtils.equals("稍后提醒", btn1)) {
                val pendingIntent = onClickButton(context, data, btn1, notificationId, flags)
                // A null PendingIntent leaves the button visible, but no click action is set on it
                // here.
                if (pendingIntent != null) {
                    remoteViews.setOnClickPendingIntent(R.id.btn1, pendingIntent)
                }
            } else {
                val intent = Intent(context, AlarmReceiver::class.java)
                intent.action = ACTION_RECEIVER_NOTIFY_CLICK1
                intent.putExtra(EXTRA_NOTIFY_ID, notificationId)
                intent.putExtra(EXTRA_NOTIFY_DATA, data)
                intent.putExtra(EXTRA_NOTIFY_BTN, btn1)
                // The id, data and label extras tell onClickNotify which notification to cancel
                // and which operation to run.
                remoteViews.setOnClickPendingIntent(R.id.btn1, PendingIntent.getBroadcast(context, notificationId, intent, flags))
            }
        }

        // Same handling as the first button, but it broadcasts ACTION_RECEIVER_NOTIFY_CLICK2.
        if (createButtonView(remoteViews, R.id.btn2, btn2)) {
            if (TextUtils.equals("查看", btn2) || TextUtils.equals("稍后提醒", btn2)) {
                val pendingIntent = onClickButton(context, data, btn2, notificationId, flags)
                if (pendingIntent != null) {
                    remoteViews.setOnClickPendingIntent(R.id.btn2, pendingIntent)
                }
            } else {
                val intent = Intent(context, AlarmReceiver::class.java)
                intent.action = ACTION_RECEIVER_NOTIFY_CLICK2
                intent.putExtra(EXTRA_NOTIFY_ID, notificationId)
                intent.putExtra(EXTRA_NOTIFY_DATA, data)
                intent.putExtra(EXTRA_NOTIFY_BTN, btn2)
                remoteViews.setOnClickPendingIntent(R.id.btn2, PendingIntent.getBroadcast(context, notificationId, intent, flags))
            }
        }

        return remoteViews
    }

    /**
     * 根据原生解析出浮动通知的基础内容
     */
    private fun createBaseView(remoteViews: RemoteViews, title: String?, date: String?) {
        remoteViews.also {
            it.setTextViewText(R.id.tv_title, title)
            // Title size is forced to 24 sp in both layouts.
            it.setTextViewTextSize(R.id.tv_title, TypedValue.COMPLEX_UNIT_SP, 24F)
            it.setTextViewText(R.id.tv_date, date)
        }
    }

    /**
     * 解析出按钮内容和点击事件
     */
    private fun createButtonView(remoteViews: RemoteViews, resource: Int, btn: String?): Boolean {
        // Null, empty or "无" means no button: the view is left untouched and the caller attaches
        // no click. Any other label is set as text and made visible.
        if (!btn.isNullOrEmpty()) {
            if (TextUtils.equals("无", btn)) {
                return false
            }
            remoteViews.setTextViewText(resource, btn)
            remoteViews.setViewVisibility(resource, View.VISIBLE)
            return true
        }
        return false
    }

    /**
     * 展开提醒点击事件
     */
    private fun onClickButton(context: Context, data: String?, btn: String?, notificationId: Int, flags: Int): PendingIntent? {
        // Only labels present in buttonRequestCodes are handled; any other label returns null.
        // Adding the code to notificationId separates the two activity buttons, for example
        // request code 501 for notification 500 with code 1.
        val requestCode = AlarmNotifyModel.Companion.buttonRequestCodes[btn]
        if (requestCode != null) {
            if (TextUtils.equals("查看", btn)) {
                // Empty or null data returns null, so the button gets no action.
                if (data != null && data.isNotEmpty()) {
                    val intent = Intent(context, MainActivity::class.java).apply {
                        action = "action_notification_button"
                        val jsonObject = JSONObject()
                        jsonObject.put("route", "details")
                        jsonObject.put("data", data)
                        putExtra("notification_details", jsonObject.toString())
                        putExtra("notification_id", notificationId)
                    }
                    // The action "action_notification_button" and the notification_id extra are
                    // what separate this intent from the content intent of the same notification.
                    return PendingIntent.getActivity(context, notificationId + requestCode, intent, flags)
                }
            } else if (TextUtils.equals("稍后提醒", btn)) {
                if (data != null && data.isNotEmpty()) {
                    val intent = Intent(context, MainActivity::class.java).apply {
                        action = "action_notification_button"
                        val jsonObject = JSONObject()
                        jsonObject.put("route", "details")
                        jsonObject.put("data", data)
                        // The only difference from the view button's payload is isNeedDelay set to
                        // true.
                        jsonObject.put("isNeedDelay", true)
                        putExtra("notification_details", jsonObject.toString())
                        putExtra("notification_id", notificationId)
                    }
                    return PendingIntent.getActivity(context, notificationId + requestCode, intent, flags)
                }
            }
        }
        return null
    }

    /**
     * 底部按钮点击事件
     */
    private fun onClickNotify(context: Context, intent: Intent) {
        // Labels arrive exactly as shown on the button, so the when below matches the displayed
        // text.
        val btn = intent.getStringExtra(EXTRA_NOTIFY_BTN)
        // A missing id falls back to 0, and notification 0 is what gets cancelled.
        val notificationId = intent.getIntExtra(EXTRA_NOTIFY_ID, 0)
        Log.i(TAG, "onClickNotify: btn = $btn, notificationId = $notificationId")
        val data = intent.getStringExtra(EXTRA_NOTIFY_DATA)
        Log.i(TAG, "onClickNotify: data = $data")
        // Snooze labels become minutes: 1440 is 24 × 60 and 10080 is 7 × 1440, one week. Any
        // unlisted label does nothing and leaves the notification posted.
        when (btn) {
            "完成" -> {
                // Without data, the reminder is neither dismissed nor synced, but the notification
                // is still cancelled and the analytics event is still sent.
                if (!data.isNullOrEmpty() && data.isNotEmpty()) {
                    RemindDao.dismissed(context, data)
                    WorkService.scheduleRefresh(context, WorkService.JID_SYNC)
                }
                cancelNotify(context, notificationId)

                val eventMap: Map<String, String> = mapOf("7-13" to "0")
                MobclickAgent.onEvent(context, "7", eventMap)
            }
            "延后10分钟" -> delayDurationMinute(context, data, 10, notificationId)
            "延后5分钟" -> delayDurationMinute(context, data, 5, notificationId)
            "延后30分钟" -> delayDurationMinute(context, data, 30, notificationId)
            "延后1小时" -> delayDurationMinute(context, data, 60, notificationId)
            "延后24小时" -> delayDurationMinute(context, data, 1440, notificationId)
            "延后一周" -> delayDurationMinute(context, data, 10080, notificationId)
        }
    }

    /**
     * 取消通知
     */
    private fun cancelNotify(context: Context, notificationId: Int) {
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(notificationId)
    }

    /**
     * 推迟多久由外部决定
     */
    private fun delayDurationMinute(context: Context, data: String?, delayByMinute: Int, notificationId: Int) {
            Log.i(TAG, "delayDurationMinute: data = $data")
            Log.i(TAG, "delayDurationMinute: delayByMinute = $delayByMinute")
        // Without data the result is 0, so nothing is refreshed.
        val delayResult = if (!data.isNullOrEmpty() && data.isNotEmpty()) {
            RemindDao.delayByReminds(context, data, delayByMinute).also {
                Log.i(TAG, "delayDurationMinute: result = $it")
            }
        } else {
            0
        }
        // RefreshEvent and the sync are sent only when delayByReminds reports a positive result.
        if (0 < delayResult) {
            EventBus.getDefault().post(RefreshEvent.factory())
            WorkService.scheduleRefresh(context, WorkService.JID_SYNC)
        }
        cancelNotify(context, notificationId)    // 延后操作执行后，取消通知
    }

    /**
     * 发送课程提醒通知
     */
    @SuppressLint("InvalidWakeLockTag")
    private fun sendSubjectNotification(context: Context, title: String?, date: String?, data: String?) {
        // 通知id
        val notificationId = (System.currentTimeMillis().div(1000)).toInt() + sNotificationCount++

        // 获取 NotificationManager
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // 创建通知渠道（Android 8.0+）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The fixed id means course reminders share one channel whose sound is never set here.
            // The to-do cleanup leaves this channel alone because its id lacks the "channelId:"
            // prefix.
            val channelId = "subject_channel"
            val channelName = "课程提醒"
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(channelId, channelName, importance).apply {
                description = "课程表提醒通知"
                enableVibration(true)
                enableLights(true)
            }
            // Creating a channel that already exists keeps its current settings; only the name and
            // description may update.
            notificationManager.createNotificationChannel(channel)
        }

        // 创建 PendingIntent，点击通知跳转到应用
        val intent = Intent(context, MainActivity::class.java)
        val jsonObject = JSONObject()
        // Course taps open the route "course_details" instead of "details".
        jsonObject.put("route", "course_details")
        jsonObject.put("data", data)
        intent.putExtra("navigation_index", jsonObject.toString())
        val pendingFlags = if (Build.VERSION_CODES.S <= Build.VERSION.SDK_INT) {
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        // Uses the same id-as-request-code scheme as the to-do notification, so each course
        // notification keeps its own tap payload.
        val pendingIntent = PendingIntent.getActivity(context, notificationId, intent, pendingFlags)

        // 构造通知标题和内容
        val notificationTitle = title ?: "课程提醒"
        // The text is the date alone or a fallback; data reaches only the tap intent.
        val notificationContent = buildSubjectNotificationContent(date, data)

        // 构建通知
        val notification = NotificationCompat.Builder(context, "subject_channel")
            .setSmallIcon(android.R.drawable.ic_lock_idle_alarm)
            .setContentTitle(notificationTitle)
            .setContentText(notificationContent)
            .setStyle(NotificationCompat.BigTextStyle().bigText(notificationContent))
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)  // 普通优先级
            .setCategory(NotificationCompat.CATEGORY_REMINDER)
            .setVibrate(longArrayOf(0, 500, 200, 500))  // 震动模式
            .build()

        // 发送通知
        notificationManager.notify(notificationId, notification)
        Log.i(TAG, "sendSubjectNotification: notificationId = $notificationId, title = $notificationTitle")
    }

    /**
     * 构建课程通知内容
     */
    private fun buildSubjectNotificationContent(date: String?, data: String?): String {
        // A null or empty date leaves the builder empty, so the fallback text is used.
        val contentBuilder = StringBuilder()

        if (!date.isNullOrEmpty()) {
            contentBuilder.append(date)
        }

        if (contentBuilder.isEmpty()) {
            contentBuilder.append("有新的课程提醒")
        }

        return contentBuilder.toString()
    }

    @SuppressLint("InvalidWakeLockTag")
    override fun onReceive(context: Context, intent: Intent) {
        Log.i(TAG, "onReceive -> action = " + intent.action)
        // Actions not listed here are ignored.
        when (intent.action) {
            // 通知事件
            ACTION_RECEIVER_NOTIFY -> {
                val title = intent.getStringExtra(EXTRA_NOTIFY_TITLE)
                val date = intent.getStringExtra(EXTRA_NOTIFY_DATE)
                val data = intent.getStringExtra(EXTRA_NOTIFY_DATA)
                // 提醒类型:1-待办 2-课程 默认为1
                val notifyType = intent.getIntExtra(EXTRA_NOTIFY_TYPE, NOTIFY_TYPE_TODO)

                // When the device is not interactive, a wake lock with ACQUIRE_CAUSES_WAKEUP is
                // taken before posting. The finally block runs release on every path, including
                // when newWakeLock throws and wakeLock stays null.
                val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
                if (!powerManager.isInteractive) {
                    var wakeLock: PowerManager.WakeLock? = null
                    try {
                        wakeLock = powerManager.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP or PowerManager.SCREEN_DIM_WAKE_LOCK, TAG).apply {
                            acquire(WAKELOCK_TIMEOUT)
                        }
                    } finally {
                        wakeLock?.release()
                    }
                }
                // 检查提醒类型
                if (NOTIFY_TYPE_TODO == notifyType) {
                    // Type 1, also the default when the extra is missing, builds the custom to-do
                    // notification; type 2 builds the text-only course one.
                    sendNotification(context, title, date, data)
                } else if (NOTIFY_TYPE_SUBJECT == notifyType) {
                    sendSubjectNotification(context, title, date, data)
                }
            }
            Intent.ACTION_TIME_TICK -> {
                // BaseApplication.sTimeMillis holds the time last stored by updateTimeMillis. On
                // each minute tick it is compared with now, and only a negative result from
                // daysBetween stores a new time, refreshes the month widgets and schedules a sync.
                val currentTimeMillis = BaseApplication.sTimeMillis
                if (RemindDateTimeUtils.daysBetween(Date(currentTimeMillis), Date()) < 0) {
                    updateTimeMillis(context)
                    WorkService.scheduleRefresh(context, WorkService.JID_SYNC)
                }
            }
            // The label extra, not the action, decides what the tap does.
            ACTION_RECEIVER_NOTIFY_CLICK1 -> onClickNotify(context, intent)
            ACTION_RECEIVER_NOTIFY_CLICK2 -> onClickNotify(context, intent)
            // A manual clock change always stores the new time and refreshes the widgets, with no
            // day comparison.
            Intent.ACTION_TIME_CHANGED -> {
                updateTimeMillis(context)
                WorkService.scheduleRefresh(context, WorkService.JID_SYNC)
            }
            // Screen-on only schedules a sync.
            Intent.ACTION_SCREEN_ON -> {
                WorkService.scheduleRefresh(context, WorkService.JID_SYNC)
            }
        }
    }

    private fun updateTimeMillis(context: Context) {
        // The same value is written to sTimeMillis and to every widget, so the tick check and the
        // widgets start from one time.
        val currentTimeMillis = System.currentTimeMillis()
        BaseApplication.sTimeMillis = currentTimeMillis
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val component = ComponentName(context, MonthAppWidgetProvider::class.java)
        // With no month widgets placed the array is empty and only sTimeMillis changes.
        val monthIds = appWidgetManager.getAppWidgetIds(component)
        monthIds.forEach {
            val bundle = Bundle()
            bundle.putLong("EXTRA_MONTH_GRID_ITEM_CLICK_DATE", currentTimeMillis)
            // updateAppWidgetOptions merges the bundle into the widget's options and makes the
            // provider's onAppWidgetOptionsChanged run with the new date.
            appWidgetManager.updateAppWidgetOptions(it, bundle)
        }
    }
}
