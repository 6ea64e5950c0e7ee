/*
 * Tests RemindDao against rows written straight into the remind and grouping tables for signed-in
 * user u1. It covers which rows the today and date-range queries return and which group colour
 * each carries. It also covers how dismissing and delaying change the stored rows. Finally it
 * expects every DAO to answer with empty results or zero when nothing has been stored.
 */
package app.remind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;

import app.alarm.RemindModel;
import app.course.SharedPrefs;

import net.sqlcipher.database.SQLiteDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemindDaoTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final DatabaseManager manager = DatabaseManager.Companion.getInstance();

    @Before
    public void signIn() {
        SharedPrefs.INSTANCE.putString(context, "flutter.userId", "u1");
    }

    /**
     * Shifts now by whole days and keeps the time of day; CourseDaoTest reuses it.
     */
    static Date date(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    static String day(int days) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date(days));
    }

    /**
     * A row whose clientId doubles as masterId and title, whose option type equals its frequency,
     * with start reused as createDateTime and one reminder at offset 0; the tests pass a null
     * endDate for a series with no end.
     */
    private static ContentValues row(String clientId, String userId, String start, int frequency, String endDate) {
        ContentValues values = new ContentValues();
        values.put("clientId", clientId);
        values.put("masterId", clientId);
        values.put("userId", userId);
        values.put("title", clientId);
        values.put("createDateTime", start);
        values.put("startDateTime", start);
        values.put("recurrenceFrequency", frequency);
        values.put("recurrenceOptionType", frequency);
        values.put("interval", 1);
        values.put("endDate", endDate);
        values.put("reminders", "[0]");
        return values;
    }

    /**
     * Keyed by clientId, so a repeating reminder listed on several days counts once and only its
     * last colour is kept.
     */
    private static Map<String, String> colours(ArrayList<RemindModel> list) {
        Map<String, String> map = new HashMap<>();
        for (RemindModel model : list) {
            map.put(model.getClientId(), model.getColor());
        }
        return map;
    }

    /**
     * The payload for dismissing or delaying: clientId, user u1, the start of the occurrence meant
     * and its frequency, with opType 1.
     */
    private static String json(String clientId, String start, int frequency) {
        return "{\"clientId\":\"" + clientId + "\",\"userId\":\"u1\",\"startDateTime\":\"" + start
                + "\",\"recurrenceFrequency\":" + frequency + ",\"opType\":1}";
    }

    @Test
    public void todayAndRangeQueriesPickTheRowsAtTheirEdges() {
        SQLiteDatabase db = manager.openDatabase(context);
        db.insert("remind", null, row("today", "u1", day(0) + " 00:00:00", 0, null));
        db.insert("remind", null, row("yesterday", "u1", day(-1) + " 23:59:59", 0, null));
        db.insert("remind", null, row("tomorrow", "u1", day(1) + " 00:00:00", 0, null));
        db.insert("remind", null, row("daily", "u1", day(-30) + " 08:00:00", 1, null));
        // endedYesterday and endsToday differ only in endDate, which shows that an end date of
        // today still counts.
        db.insert("remind", null, row("endedYesterday", "u1", day(-30) + " 08:00:00", 1, day(-1)));
        db.insert("remind", null, row("endsToday", "u1", day(-30) + " 08:00:00", 1, day(0)));
        db.insert("remind", null, row("startsIn4Days", "u1", day(4) + " 08:00:00", 1, null));
        ContentValues deleted = row("deleted", "u1", day(0) + " 08:00:00", 0, null);
        deleted.put("deleted", 1);
        db.insert("remind", null, deleted);
        db.insert("remind", null, row("otherUser", "u2", day(0) + " 08:00:00", 0, null));
        ContentValues grouped = row("grouped", "u1", day(3) + " 23:59:00", 0, null);
        grouped.put("groupId", "g1");
        db.insert("remind", null, grouped);
        // The grouping row with an empty clientId supplies #000000 to reminders without a groupId,
        // as the range assertion expects.
        ContentValues group = new ContentValues();
        group.put("userId", "u1");
        group.put("clientId", "");
        group.put("color", "#000000");
        db.insert("grouping", null, group);
        group.put("clientId", "g1");
        group.put("color", "#ff0000");
        db.insert("grouping", null, group);
        manager.closeDatabase(db);

        // Today holds the row starting at midnight and the two daily series still running.
        // Yesterday at 23:59:59, tomorrow at 00:00:00, the series ended yesterday or starting in
        // four days, the deleted row and u2's row are all left out.
        assertEquals(new HashSet<>(Arrays.asList("today", "daily", "endsToday")), colours(RemindDao.Companion.queryToday(context)).keySet());
        // date(1) and date(3) keep the current time of day, yet grouped at 23:59 on day 3 is
        // expected, so the range runs to the end of its last day.
        Map<String, String> range = colours(RemindDao.Companion.queryDate(context, date(1), date(3)));
        assertEquals(Map.of("tomorrow", "#000000", "daily", "#000000", "grouped", "#ff0000"), range);
    }

    @Test
    public void dismissedAndDelayChangeOnlyTheNamedRow() {
        SQLiteDatabase db = manager.openDatabase(context);
        db.insert("remind", null, row("a", "u1", day(0) + " 10:00:00", 0, null));
        db.insert("remind", null, row("b", "u1", day(0) + " 10:00:00", 0, null));
        db.insert("remind", null, row("r", "u1", day(-3) + " 08:00:00", 1, null));
        manager.closeDatabase(db);

        RemindDao.Companion.dismissed(context, json("a", day(0) + " 10:00:00", 0));
        assertEquals(1, RemindDao.Companion.delayByReminds(context, json("b", day(0) + " 10:00:00", 0), 10));
        // one time of a repeating reminder is kept done in a record of its own
        RemindDao.Companion.dismissed(context, json("r", day(0) + " 08:00:00", 1));

        db = manager.openDatabase(context);
        Cursor cursor = db.rawQuery("select clientId, masterId, opType, remindStatus, startDateTime from remind order by id", null);
        ArrayList<String> rows = new ArrayList<>();
        while (cursor.moveToNext()) {
            String clientId = cursor.getString(0);
            // Generated clientIds are longer than one character, so they print as "new" and the
            // check does not depend on their value.
            rows.add((clientId.length() > 1 ? "new" : clientId) + " " + cursor.getString(1) + " " + cursor.getInt(2) + " " + cursor.getInt(3) + " " + cursor.getString(4));
        }
        cursor.close();
        manager.closeDatabase(db);
        // a is marked done with status 1, and b keeps status 0 with its start moved 10 minutes.
        // The series r is unchanged, and its dismissed time is a new row with masterId r, opType 2
        // and status 1.
        assertEquals(Arrays.asList("a a 1 1 " + day(0) + " 10:00:00", "b b 1 0 " + day(0) + " 10:10:00",
                "r r 1 0 " + day(-3) + " 08:00:00", "new r 2 1 " + day(0) + " 08:00:00"), rows);
        // Both the series start and the separately recorded occurrence come back for masterId r.
        assertEquals(Arrays.asList(day(-3) + " 08:00:00", day(0) + " 08:00:00"), RemindDao.Companion.queryRemindByMasterId(context, "", "r"));
        assertTrue(RemindDao.Companion.queryToday(context).stream().anyMatch(model -> model.getClientId().equals("a") && model.isDone()));
        // A bracketed list and a bare comma list with spaces parse to the same integers.
        assertEquals(Arrays.asList(0, -15), RemindDao.Companion.convertStringToList("[0,-15]"));
        assertEquals(Arrays.asList(0, -15), RemindDao.Companion.convertStringToList("0, -15"));
    }

    @Test
    public void aMissingDatabaseGivesEmptyResults() {
        // Nothing is stored in this test, so each query must return an empty list and the delay
        // must return 0 instead of failing.
        assertTrue(RemindDao.Companion.queryToday(context).isEmpty());
        assertTrue(RemindDao.Companion.queryDate(context, date(0), date(7)).isEmpty());
        assertEquals(0, RemindDao.Companion.delayByReminds(context, json("a", day(0) + " 10:00:00", 0), 5));
        assertTrue(CountdownDao.Companion.getEvents(context, "u1").isEmpty());
        assertTrue(CourseDao.Companion.queryTodayCourseReminds(context).isEmpty());
    }
}
