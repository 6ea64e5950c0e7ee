/*
 * Runs AlarmService under Robolectric over rows in the remind, course and subject tables, and
 * checks the exact alarms it sets for AlarmReceiver. Each test calls noon() so that the fixed
 * times of day lie ahead. It then builds the service, idles the main looper, and destroys the
 * service, which waits for the background load. A to-do's reminders are minute offsets from its
 * start, and a course reminder is an offset from a run of periods. Past and done rows set nothing,
 * and the alarm whose index sits under sp_key_index_e is replaced.
 */
package com.xz.todo.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.xz.todo.receiver.AlarmReceiver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import app.course.SharedPrefs;
import app.remind.DatabaseManager;

import net.sqlcipher.database.SQLiteDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class AlarmServiceTest {
    private final Application context = RuntimeEnvironment.getApplication();
    /**
     * Kept so restoreZone can undo the default-zone change that noon() makes in every test.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /**
     * Epoch millis of hour:minute today in the default zone, the zone noon() has shifted, matching
     * how the service reads the stored times.
     */
    private static long today(int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * A one-off to-do (recurrenceFrequency 0) for u1. clientId also fills masterId and title, and
     * reminders is a JSON list of minute offsets.
     */
    private static ContentValues remind(String clientId, String start, String reminders) {
        ContentValues values = new ContentValues();
        values.put("clientId", clientId);
        values.put("masterId", clientId);
        values.put("userId", "u1");
        values.put("title", clientId);
        values.put("createDateTime", start);
        values.put("startDateTime", start);
        values.put("recurrenceFrequency", 0);
        values.put("reminders", reminders);
        return values;
    }

    /** Signs u1 in and moves the time zone to local noon, so that the times the tests use lie later today whenever they run; returns today. */
    private static String noon() {
        // Chooses the offset that makes local time 12:mm. At 03:xx UTC the zone becomes GMT+09:00,
        // and at 20:xx UTC it becomes GMT-08:00. Offsets stay between -11 and +12, and the
        // earliest time tested, 13:15, stays ahead.
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        TimeZone.setDefault(TimeZone.getTimeZone(String.format(Locale.ROOT, "GMT%+03d:00", 12 - utcHour)));
        SharedPrefs.INSTANCE.putString(RuntimeEnvironment.getApplication(), "flutter.userId", "u1");
        // Today's date in the new zone, the prefix of every start time built by the tests.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
    }

    /** A course table begun a week ago, with periods' times and its reminder, and subjects (clientId, today's periods). */
    private static void course(SQLiteDatabase db, String times, int reminder, String... subjects) {
        // DAY_OF_WEEK runs from Sunday 1 to Saturday 7. (d + 5) % 7 + 1 turns Monday 2 into 1 and
        // Sunday 1 into 7, the key that repeat and address use for today.
        int weekday = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
        ContentValues course = new ContentValues();
        course.put("clientId", "c1");
        course.put("userId", "u1");
        // Starting seven days back with an end far off puts today inside the table's span.
        course.put("startDateTime", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(System.currentTimeMillis() - 7 * 86400000L)));
        course.put("endDateTime", "2999-01-01");
        course.put("weekCount", 8);
        course.put("courseTimeList", times);
        course.put("reminder", reminder);
        db.insert("course", null, course);
        // subjects come in pairs: a clientId, then the JSON list of today's period numbers, for
        // example "s1", "[1,2,5]".
        for (int i = 0; i < subjects.length; i += 2) {
            ContentValues subject = new ContentValues();
            subject.put("name", "math");
            subject.put("courseId", "c1");
            subject.put("repeat", "{\"" + weekday + "\":" + subjects[i + 1] + "}");
            subject.put("address", "{\"" + weekday + "\":\"A101\"}");
            subject.put("clientId", subjects[i]);
            db.insert("subject", null, subject);
        }
    }

    /** The alarms set for the receiver (not the app's keep-alive), by time. */
    private List<ShadowAlarmManager.ScheduledAlarm> alarms() {
        List<ShadowAlarmManager.ScheduledAlarm> alarms = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(context.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            // isBroadcast keeps the receiver's PendingIntents. Sorting by trigger time makes the
            // comparison independent of the order in which the service set them.
            if (alarm.operation.isBroadcast()) {
                alarms.add(alarm);
            }
        }
        alarms.sort((a, b) -> Long.compare(a.triggerAtTime, b.triggerAtTime));
        return alarms;
    }

    private List<Long> times() {
        List<Long> times = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms()) {
            times.add(alarm.triggerAtTime);
        }
        return times;
    }

    @Test
    public void setsTodaysAlarmsInPlaceOfTheOldOnesWhileListeningForTime() {
        String day = noon();
        DatabaseManager manager = DatabaseManager.Companion.getInstance();
        SQLiteDatabase db = manager.openDatabase(context);
        // 18:00 with [0,-15] gives 17:45 and 18:00. The 21:00 in the expected list matches this
        // row's endDate.
        ContentValues later = remind("later", day + " 18:00:00", "[0,-15]");
        later.put("endDate", day + " 21:00:00");
        db.insert("remind", null, later);
        // 06:00 is before local noon and "done" has remindStatus 1; neither time appears in the
        // result.
        db.insert("remind", null, remind("past", day + " 06:00:00", "[0]"));
        ContentValues done = remind("done", day + " 18:30:00", "[0]");
        done.put("remindStatus", 1);
        db.insert("remind", null, done);
        // Periods 1 at 19:00 and 2 at 20:00 with a -10 reminder give 18:50 and 19:50, one alarm
        // per subject.
        course(db, "{\"1\":[\"19:00\",\"19:45\"],\"2\":[\"20:00\",\"20:45\"]}", -10, "s1", "[1]", "s2", "[2]");
        manager.closeDatabase(db);
        // an alarm the service set before, with its request code saved
        AlarmManager alarms = context.getSystemService(AlarmManager.class);
        // Its 23:00 alarm, saved under index 1, is missing from the expected times, so the
        // service's run removes it while setting the new ones.
        PendingIntent old = PendingIntent.getBroadcast(context, 1,
                new Intent(context, AlarmReceiver.class).setAction(AlarmReceiver.ACTION_RECEIVER_NOTIFY), PendingIntent.FLAG_MUTABLE);
        alarms.setAlarmClock(new AlarmManager.AlarmClockInfo(today(23, 0), old), old);
        context.getSharedPreferences("sp_name_alarm", Context.MODE_PRIVATE).edit().putInt("sp_key_index_e", 1).commit();
        ShadowAlarmManager.setCanScheduleExactAlarms(true);

        ServiceController<AlarmService> service = Robolectric.buildService(AlarmService.class).create();
        shadowOf(Looper.getMainLooper()).idle();
        // While the service is created one receiver takes TIME_TICK; after destroy nothing is
        // registered for SCREEN_ON.
        assertEquals(1, shadowOf(context).getReceiversForIntent(new Intent(Intent.ACTION_TIME_TICK)).size());
        service.destroy(); // waits for the load
        assertTrue(shadowOf(context).getReceiversForIntent(new Intent(Intent.ACTION_SCREEN_ON)).isEmpty());

        assertEquals(Arrays.asList(today(17, 45), today(18, 0), today(18, 50), today(19, 50), today(21, 0)), times());
    }

    @Test
    public void aRunOfLessonsRingsOnceBeforeItsFirstLesson() {
        noon();
        DatabaseManager manager = DatabaseManager.Companion.getInstance();
        SQLiteDatabase db = manager.openDatabase(context);
        // Periods 1 (ends 14:15) and 2 (starts 14:25) form one run, so with -15 only 13:15 rings
        // for it. Period 5 at 19:30 rings alone at 19:15.
        course(db, "{\"1\":[\"13:30\",\"14:15\"],\"2\":[\"14:25\",\"15:10\"],\"5\":[\"19:30\",\"20:15\"]}", -15, "s1", "[1,2,5]");
        manager.closeDatabase(db);
        ShadowAlarmManager.setCanScheduleExactAlarms(true);

        ServiceController<AlarmService> service = Robolectric.buildService(AlarmService.class).create();
        shadowOf(Looper.getMainLooper()).idle();
        service.destroy(); // waits for the load

        List<String> rung = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms()) {
            // Pairs each trigger time with EXTRA_NOTIFY_DATE, the line that shows the period's
            // start, subject and room.
            rung.add(alarm.triggerAtTime + " " + shadowOf(alarm.operation).getSavedIntent().getStringExtra(AlarmReceiver.EXTRA_NOTIFY_DATE));
        }
        assertEquals(Arrays.asList(today(13, 15) + " 时间：13:30 | 课程：math | 地点：A101",
                today(19, 15) + " 时间：19:30 | 课程：math | 地点：A101"), rung);
    }

    @Test
    public void aDelayedReminderIsArmedAtItsNewTime() throws InterruptedException {
        String day = noon();
        DatabaseManager manager = DatabaseManager.Companion.getInstance();
        SQLiteDatabase db = manager.openDatabase(context);
        // 18:00 with [0,-15]: the first load sets 17:45 and 18:00.
        db.insert("remind", null, remind("later", day + " 18:00:00", "[0,-15]"));
        manager.closeDatabase(db);
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        ServiceController<AlarmService> service = Robolectric.buildService(AlarmService.class).create();
        shadowOf(Looper.getMainLooper()).idle();
        SharedPreferences indexes = context.getSharedPreferences("sp_name_alarm", Context.MODE_PRIVATE);
        // Polls up to 500 times at 10 ms while the saved index is below 2.
        for (int i = 0; i < 500 && indexes.getInt("sp_key_index_e", 0) < 2; i++) {
            Thread.sleep(10); // the first load sets both alarms
        }

        // the notification's delay button, with the data its alarm carries
        Intent alarm = shadowOf(alarms().get(1).operation).getSavedIntent();
        new AlarmReceiver().onReceive(context, new Intent(AlarmReceiver.ACTION_RECEIVER_NOTIFY_CLICK2)
                .putExtra(AlarmReceiver.EXTRA_NOTIFY_BTN, "延后5分钟")
                .putExtra(AlarmReceiver.EXTRA_NOTIFY_DATA, alarm.getStringExtra(AlarmReceiver.EXTRA_NOTIFY_DATA)));
        service.destroy(); // waits for the reload

        assertEquals(Arrays.asList(today(17, 50), today(18, 5)), times());
    }
}
