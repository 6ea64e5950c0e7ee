/*
 * Runs against a daily 08:00 reminder of u1, stored with a default group before each test. One
 * test dismisses tomorrow's time and expects buildRepeatText, asked from today's 08:00, to skip
 * it. The other expects the week query of RemindBuilderActionRange, once sorted, to give one 08:00
 * time for each day of the current week from Monday.
 */
package app.reminder.builder;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.alarm.RemindModel;
import app.alarm.RemindsKt;
import app.course.SharedPrefs;
import app.remind.DatabaseManager;
import app.remind.RemindDao;
import app.remind.next.RemindBuilderActionRange;
import net.sqlcipher.database.SQLiteDatabase;
import pe.RemindDateTimeUtils;
import widget.configs.WidgetRepeatConfig;

@RunWith(RobolectricTestRunner.class)
public class RepeatReminderBuilderTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Works on a clone, so repeated calls with the same calendar don't move it.
     */
    private static String day(Calendar from, int offset) {
        Calendar calendar = (Calendar) from.clone();
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(calendar.getTime());
    }

    /** A daily reminder "r" of user u1 from 30 days ago at 08:00, in no group. */
    @Before
    public void storeDailyReminder() {
        SharedPrefs.INSTANCE.putString(context, "flutter.userId", "u1");
        SQLiteDatabase db = DatabaseManager.Companion.getInstance().openDatabase(context);
        ContentValues values = new ContentValues();
        values.put("clientId", "r");
        values.put("masterId", "r");
        values.put("userId", "u1");
        values.put("title", "r");
        values.put("createDateTime", day(Calendar.getInstance(), -30) + " 08:00:00");
        values.put("startDateTime", day(Calendar.getInstance(), -30) + " 08:00:00");
        values.put("recurrenceFrequency", 1);
        values.put("recurrenceOptionType", 1);
        values.put("interval", 1);
        db.insert("remind", null, values);
        // The grouping row with an empty clientId, the row whose colour ungrouped reminders took
        // in RemindDaoTest.
        ContentValues group = new ContentValues();
        group.put("userId", "u1");
        group.put("clientId", "");
        db.insert("grouping", null, group);
        DatabaseManager.Companion.getInstance().closeDatabase(db);
    }

    @Test
    public void nextTimePassesOverTimesAlreadyDone() {
        Calendar now = Calendar.getInstance();
        // Records tomorrow's 08:00 occurrence as done, using the payload shape RemindDaoTest uses.
        RemindDao.Companion.dismissed(context, "{\"clientId\":\"r\",\"userId\":\"u1\",\"startDateTime\":\"" + day(now, 1)
                + " 08:00:00\",\"recurrenceFrequency\":1,\"opType\":1}");
        String today = day(now, 0) + " 08:00:00";
        // Built in memory with the stored series' start, kind 1, frequency 1 and clientId r.
        RemindModel model = RemindsKt.remind(day(now, -30) + " 08:00:00", 1, 1, "r");
        String next = RepeatReminderBuilder.Companion.buildRepeatText(context, model, today, RemindDateTimeUtils.Companion.convertToDate(today));
        // Today's 08:00 is the current time and tomorrow is done, so on the 10th the answer is the
        // 12th at 08:00.
        assertEquals(day(now, 2) + " 08:00", next.substring(0, 16));
    }

    @Test
    public void aWeekWidgetListsEachDayOfTheWeekFromItsFirstDay() {
        Calendar monday = Calendar.getInstance();
        // Steps back to this week's Monday, or stays on today if it is Monday.
        while (monday.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
            monday.add(Calendar.DAY_OF_MONTH, -1);
        }
        List<String> expected = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            expected.add(day(monday, i) + " 08:00");
        }
        RemindBuilderActionRange range = new RemindBuilderActionRange();
        List<String> times = new ArrayList<>();
        // The series began 30 days ago, so every day of this week, past or future, falls inside it
        // and yields exactly one entry.
        for (RemindModel model : range.sortList(range.queryByConfigs(context, new WidgetRepeatConfig(1, 1, 2), false), 2, false)) {
            times.add(model.getStartDateTime().substring(0, 16));
        }
        assertEquals(expected, times);
    }
}
