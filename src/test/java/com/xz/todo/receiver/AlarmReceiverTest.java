/*
 * Calls AlarmReceiver.onReceive directly and reads the effects from the shadow
 * NotificationManager, the JobScheduler, the remind table and the month widget's options. A to-do
 * alarm's expanded view takes its title and buttons from a per-user JSON config in preferences.
 * The done and delay buttons change only their own row, cancel notification 7 and schedule job
 * 109. Time broadcasts schedule the sync, and reset the month widget's chosen day, only once
 * BaseApplication's stored time lies a day back.
 */
package com.xz.todo.receiver;

import static com.xz.todo.receiver.AlarmReceiver.EXTRA_NOTIFY_BTN;
import static com.xz.todo.receiver.AlarmReceiver.EXTRA_NOTIFY_DATA;
import static com.xz.todo.receiver.AlarmReceiver.EXTRA_NOTIFY_ID;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.appwidget.AppWidgetManager;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.xz.todo.R;
import com.xz.todo.base.BaseApplication;
import com.xz.todo.event.RefreshEvent;
import com.xz.todo.widget.month.MonthAppWidgetProvider;

import app.course.SharedPrefs;
import app.remind.DatabaseManager;

import net.sqlcipher.database.SQLiteDatabase;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {
    private final Application context = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = context.getSystemService(NotificationManager.class);
    private final JobScheduler jobs = context.getSystemService(JobScheduler.class);
    private final AlarmReceiver receiver = new AlarmReceiver();

    /**
     * Builds the EXTRA_NOTIFY_DATA JSON for user u1 at 2030-01-01 08:00 with a single 0 reminder.
     * frequency fills both recurrenceFrequency and recurrenceOptionType, and clientId doubles as
     * masterId.
     */
    private static String data(String clientId, int frequency) {
        return "{\"id\":1,\"startDateTime\":\"2030-01-01 08:00:00\",\"reminders\":\"[0]\",\"recurrenceFrequency\":" + frequency
                + ",\"userId\":\"u1\",\"clientId\":\"" + clientId + "\",\"recurrenceOptionType\":" + frequency
                + ",\"masterId\":\"" + clientId + "\",\"remindStatus\":0,\"opType\":1}";
    }

    /** Posts the to-do alarm for data and returns its expanded view. */
    private View post(String data) {
        // Index 0 below is this call's notification, because each post cancels all notifications
        // after reading it. Applying bigContentView into a FrameLayout inflates the RemoteViews so
        // their text can be read.
        receiver.onReceive(context, new Intent(AlarmReceiver.ACTION_RECEIVER_NOTIFY)
                .putExtra(AlarmReceiver.EXTRA_NOTIFY_TITLE, "title").putExtra(AlarmReceiver.EXTRA_NOTIFY_DATE, "today")
                .putExtra(EXTRA_NOTIFY_DATA, data));
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        notifications.cancelAll();
        return notification.bigContentView.apply(context, new FrameLayout(context));
    }

    private static String text(View view, int id) {
        TextView text = view.findViewById(id);
        // A hidden view counts as absent, so null means that text or button was not shown.
        return text.getVisibility() == View.VISIBLE ? text.getText().toString() : null;
    }

    @Test
    public void todoAlarmShowsTheButtonsTheConfigAllows() {
        View view = post(data("a", 0));
        assertEquals("title", text(view, R.id.tv_title));
        assertEquals("today", text(view, R.id.tv_date));
        // With no config stored, a one-off to-do shows the default labels "完成" and "延后5分钟".
        assertEquals("完成", text(view, R.id.btn1));
        assertEquals("延后5分钟", text(view, R.id.btn2));

        // The config key ends with the data's userId u1. With this config and frequency 1, btn1
        // shows the configured label and btn2 is hidden.
        SharedPrefs.INSTANCE.putString(context, "flutter.alarm_notify_config_u1", "{\"btn1\":\"查看\",\"btn2\":\"延后1小时\"}");
        view = post(data("a", 1));
        assertEquals("查看", text(view, R.id.btn1));
        assertNull(text(view, R.id.btn2));

        // alarm_content_show false replaces the given title with a fixed text and hides both
        // buttons.
        SharedPrefs.INSTANCE.putString(context, "flutter.alarm_notify_config_u1", "{\"alarm_content_show\":false}");
        view = post(data("a", 0));
        assertEquals("您收到一条待办提醒", text(view, R.id.tv_title));
        assertNull(text(view, R.id.btn1));
        assertNull(text(view, R.id.btn2));
    }

    @Test
    public void aTodoAlarmKeepsTheCourseChannel() {
        // A subject alarm creates "subject_channel" first; the to-do alarm that follows must leave
        // that channel in place.
        receiver.onReceive(context, new Intent(AlarmReceiver.ACTION_RECEIVER_NOTIFY)
                .putExtra(AlarmReceiver.EXTRA_NOTIFY_TYPE, AlarmReceiver.NOTIFY_TYPE_SUBJECT).putExtra(AlarmReceiver.EXTRA_NOTIFY_TITLE, "math"));
        receiver.onReceive(context, new Intent(AlarmReceiver.ACTION_RECEIVER_NOTIFY).putExtra(EXTRA_NOTIFY_DATA, data("a", 0)));
        assertNotNull(notifications.getNotificationChannel("subject_channel"));
    }

    public static class Refreshes {
        /**
         * Incremented for each RefreshEvent the default EventBus delivers while this object is
         * registered.
         */
        int count;

        @Subscribe
        public void onRefresh(RefreshEvent event) {
            count++;
        }
    }

    private String row(String clientId, String column) {
        DatabaseManager manager = DatabaseManager.Companion.getInstance();
        SQLiteDatabase db = manager.openDatabase(context);
        // getString returns the column's text form, so the integer remindStatus reads as "1" or
        // "0". The database goes back through closeDatabase in finally even if the query fails.
        try (Cursor cursor = db.rawQuery("select " + column + " from remind where clientId = ?", new String[]{clientId})) {
            cursor.moveToFirst();
            return cursor.getString(0);
        } finally {
            manager.closeDatabase(db);
        }
    }

    private void click(String action, String button, String clientId) {
        // Posting notification 7 first lets the next assertion show that the click cancelled it
        // through EXTRA_NOTIFY_ID.
        notifications.notify(7, new Notification());
        receiver.onReceive(context, new Intent(action).putExtra(EXTRA_NOTIFY_ID, 7).putExtra(EXTRA_NOTIFY_BTN, button)
                .putExtra(EXTRA_NOTIFY_DATA, data(clientId, 0)));
        assertEquals(0, notifications.getActiveNotifications().length);
        assertNotNull(jobs.getPendingJob(109));
        // Clearing the jobs lets each later click prove that it scheduled job 109 itself.
        jobs.cancelAll();
    }

    @Test
    public void doneAndDelayChangeTheirRowAndScheduleTheSync() {
        // Signs in as u1, the user of both rows and of the data() JSON.
        SharedPrefs.INSTANCE.putString(context, "flutter.userId", "u1");
        DatabaseManager manager = DatabaseManager.Companion.getInstance();
        SQLiteDatabase db = manager.openDatabase(context);
        for (String clientId : new String[]{"a", "b"}) {
            ContentValues values = new ContentValues();
            values.put("clientId", clientId);
            values.put("userId", "u1");
            values.put("startDateTime", "2030-01-01 08:00:00");
            values.put("remindStatus", 0);
            db.insert("remind", null, values);
        }
        manager.closeDatabase(db);
        Refreshes refreshes = new Refreshes();
        EventBus.getDefault().register(refreshes);

        // "完成" on button 1 sets remindStatus to 1 on row a only; row b stays at 0.
        click(AlarmReceiver.ACTION_RECEIVER_NOTIFY_CLICK1, "完成", "a");
        assertEquals("1", row("a", "remindStatus"));
        assertEquals("0", row("b", "remindStatus"));
        // Both data and rows start at 08:00:00, so the 08:10:00 read below comes from the ten
        // minutes in the button text. The other row's start is unchanged.
        click(AlarmReceiver.ACTION_RECEIVER_NOTIFY_CLICK2, "延后10分钟", "b");
        EventBus.getDefault().unregister(refreshes);
        assertEquals("2030-01-01 08:10:00", row("b", "startDateTime"));
        assertEquals("2030-01-01 08:00:00", row("a", "startDateTime"));
        // Only one RefreshEvent is counted across both clicks.
        assertEquals(1, refreshes.count);
    }

    @Test
    public void timeActionsResetTheMonthWidgetsAndScheduleTheSync() {
        // EXTRA_MONTH_GRID_ITEM_CLICK_DATE in this widget's options shows whether a time action
        // reset its chosen day.
        int widget = shadowOf(AppWidgetManager.getInstance(context)).createWidget(MonthAppWidgetProvider.class, R.layout.layout_month_widget);
        // With the stored time at now, a minute tick in the same day schedules nothing.
        BaseApplication.Companion.setSTimeMillis(System.currentTimeMillis());
        receiver.onReceive(context, new Intent(Intent.ACTION_TIME_TICK));
        assertNull(jobs.getPendingJob(109));

        // A stored time one day back makes each action below schedule job 109. The option is
        // cleared to 0 before every action so the assertion sees only what that action wrote.
        BaseApplication.Companion.setSTimeMillis(System.currentTimeMillis() - 86400000L);
        Bundle cleared = new Bundle();
        cleared.putLong("EXTRA_MONTH_GRID_ITEM_CLICK_DATE", 0);
        for (String action : new String[]{Intent.ACTION_TIME_TICK, Intent.ACTION_TIME_CHANGED, Intent.ACTION_SCREEN_ON}) {
            AppWidgetManager.getInstance(context).updateAppWidgetOptions(widget, cleared);
            receiver.onReceive(context, new Intent(action));
            assertNotNull(action, jobs.getPendingJob(109));
            jobs.cancelAll();
            long date = AppWidgetManager.getInstance(context).getAppWidgetOptions(widget).getLong("EXTRA_MONTH_GRID_ITEM_CLICK_DATE");
            // TIME_TICK and TIME_CHANGED write a positive date, while SCREEN_ON leaves it at 0
            // even though it schedules the sync.
            assertEquals(action, !action.equals(Intent.ACTION_SCREEN_ON), date > 0);
        }
        // the new day is taken: the next minute leaves the sync and the chosen day alone
        AppWidgetManager.getInstance(context).updateAppWidgetOptions(widget, cleared);
        receiver.onReceive(context, new Intent(Intent.ACTION_TIME_TICK));
        assertNull(jobs.getPendingJob(109));
        assertEquals(0, AppWidgetManager.getInstance(context).getAppWidgetOptions(widget).getLong("EXTRA_MONTH_GRID_ITEM_CLICK_DATE"));
    }
}
