/*
 * Builds a four-week course for user u1 whose week 1 began on Monday of last week, with three
 * subjects. It expects queryTodayCourseReminds to keep the subjects meeting on today's weekday, in
 * insertion order. It then expects calculateRemindTimes to honour the week range and the
 * per-weekday blacklist.
 */
package app.remind;

import static app.remind.RemindDaoTest.date;
import static app.remind.RemindDaoTest.day;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import app.alarm.CourseRemindModel;
import app.course.CourseRemindUtils;
import app.course.SharedPrefs;

import net.sqlcipher.database.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CourseDaoTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Adds a subject of course c1 that meets on the given weekday in section 1 at room A101; a
     * non-null blacklist maps that weekday to weeks expected to give no reminder.
     */
    private static void subject(SQLiteDatabase db, String name, int weekday, String blacklist) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("courseId", "c1");
        values.put("repeat", "{\"" + weekday + "\":[1]}");
        values.put("address", "{\"" + weekday + "\":\"A101\"}");
        values.put("blacklist", blacklist);
        db.insert("subject", null, values);
    }

    @Test
    public void todaysCourseRemindsHonourWeeksWeekdayAndBlacklist() {
        SharedPrefs.INSTANCE.putString(context, "flutter.userId", "u1");
        // Maps Calendar.DAY_OF_WEEK, Sunday 1 to Saturday 7, onto Monday 1 to Sunday 7: Monday 2
        // gives 7 % 7 + 1 = 1, and Sunday 1 gives 6 + 1 = 7.
        int weekday = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
        DatabaseManager manager = DatabaseManager.Companion.getInstance();
        SQLiteDatabase db = manager.openDatabase(context);
        ContentValues course = new ContentValues();
        course.put("clientId", "c1");
        course.put("userId", "u1");
        // week 1 is last week, today is in week 2, four weeks in all
        course.put("startDateTime", day(-7 - weekday + 1));
        course.put("endDateTime", day(30));
        course.put("weekCount", 4);
        course.put("courseTimeList", "{\"1\":[\"08:00\",\"08:45\"]}");
        // Ten minutes before section 1 at 08:00, which is the 07:50 time the expected value below
        // is built from.
        course.put("reminder", -10);
        db.insert("course", null, course);
        subject(db, "today", weekday, null);
        // The following weekday, wrapping Sunday 7 to Monday 1, so this subject never meets today.
        subject(db, "otherDay", weekday % 7 + 1, null);
        subject(db, "notInWeek3", weekday, "{\"" + weekday + "\":[3]}");
        manager.closeDatabase(db);

        List<CourseRemindModel> reminds = CourseDao.Companion.queryTodayCourseReminds(context);
        assertEquals(Arrays.asList("today", "notInWeek3"), Arrays.asList(reminds.get(0).getCourseName(), reminds.get(1).getCourseName()));
        assertEquals(2, reminds.size());
        assertEquals("A101", reminds.get(0).getLocation());
        Calendar remind = Calendar.getInstance();
        remind.setTime(date(7));
        remind.set(Calendar.HOUR_OF_DAY, 7);
        remind.set(Calendar.MINUTE, 50);
        remind.set(Calendar.SECOND, 0);
        remind.set(Calendar.MILLISECOND, 0);
        CourseRemindUtils utils = CourseRemindUtils.INSTANCE;
        // date(7) falls in week 3 and yields one time; date(21) falls in week 5, past the four
        // weeks; notInWeek3 yields nothing in its blacklisted week.
        assertEquals(Collections.singletonList(remind.getTimeInMillis()), utils.calculateRemindTimes(reminds.get(0), date(7)));
        assertTrue(utils.calculateRemindTimes(reminds.get(0), date(21)).isEmpty());
        assertTrue(utils.calculateRemindTimes(reminds.get(1), date(7)).isEmpty());
    }
}
