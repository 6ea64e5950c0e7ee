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
import android.os.Looper;

import com.xz.todo.receiver.AlarmReceiver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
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
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    private static long today(int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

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

    @Test
    public void setsTodaysAlarmsInPlaceOfTheOldOnesWhileListeningForTime() {
        // local noon, so that the times below lie later today whenever the test runs
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        TimeZone.setDefault(TimeZone.getTimeZone(String.format(Locale.ROOT, "GMT%+03d:00", 12 - utcHour)));
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
        int weekday = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
        SharedPrefs.INSTANCE.putString(context, "flutter.userId", "u1");
        DatabaseManager manager = DatabaseManager.Companion.getInstance();
        SQLiteDatabase db = manager.openDatabase(context);
        ContentValues later = remind("later", day + " 18:00:00", "[0,-15]");
        later.put("endDate", day + " 21:00:00");
        db.insert("remind", null, later);
        db.insert("remind", null, remind("past", day + " 06:00:00", "[0]"));
        ContentValues course = new ContentValues();
        course.put("clientId", "c1");
        course.put("userId", "u1");
        course.put("startDateTime", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(System.currentTimeMillis() - 7 * 86400000L)));
        course.put("endDateTime", "2999-01-01");
        course.put("weekCount", 8);
        course.put("courseTimeList", "{\"1\":[\"19:00\",\"19:45\"],\"2\":[\"20:00\",\"20:45\"]}");
        course.put("reminder", -10);
        db.insert("course", null, course);
        ContentValues subject = new ContentValues();
        subject.put("name", "math");
        subject.put("courseId", "c1");
        subject.put("repeat", "{\"" + weekday + "\":[1]}");
        subject.put("address", "{\"" + weekday + "\":\"A101\"}");
        subject.put("clientId", "s1");
        db.insert("subject", null, subject);
        subject.put("clientId", "s2");
        subject.put("repeat", "{\"" + weekday + "\":[2]}");
        db.insert("subject", null, subject);
        manager.closeDatabase(db);
        // an alarm the service set before, with its request code saved
        AlarmManager alarms = context.getSystemService(AlarmManager.class);
        PendingIntent old = PendingIntent.getBroadcast(context, 1,
                new Intent(context, AlarmReceiver.class).setAction(AlarmReceiver.ACTION_RECEIVER_NOTIFY), PendingIntent.FLAG_MUTABLE);
        alarms.setAlarmClock(new AlarmManager.AlarmClockInfo(today(23, 0), old), old);
        context.getSharedPreferences("sp_name_alarm", Context.MODE_PRIVATE).edit().putInt("sp_key_index_e", 1).commit();
        ShadowAlarmManager.setCanScheduleExactAlarms(true);

        ServiceController<AlarmService> service = Robolectric.buildService(AlarmService.class).create();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(context).getReceiversForIntent(new Intent(Intent.ACTION_TIME_TICK)).size());
        service.destroy(); // waits for the load
        assertTrue(shadowOf(context).getReceiversForIntent(new Intent(Intent.ACTION_SCREEN_ON)).isEmpty());

        List<Long> times = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            if (alarm.operation.isBroadcast()) { // not the app's keep-alive
                times.add(alarm.triggerAtTime);
            }
        }
        Collections.sort(times);
        assertEquals(Arrays.asList(today(17, 45), today(18, 0), today(18, 50), today(19, 50), today(21, 0)), times);
    }
}
