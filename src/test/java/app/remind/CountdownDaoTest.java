/*
 * Seeds the countdown table directly and expects CountdownDao.getEvents to return only the given
 * user's rows whose isDeleted is 0, newest createDateTime first, compared by title.
 */
package app.remind;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.content.Context;

import java.util.ArrayList;

import app.alarm.CountdownModel;

import net.sqlcipher.database.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CountdownDaoTest {
    @Test
    public void eventsAreTheUsersUndeletedCountdownsNewestFirst() {
        Context context = RuntimeEnvironment.getApplication();
        DatabaseManager manager = DatabaseManager.Companion.getInstance();
        SQLiteDatabase db = manager.openDatabase(context);
        // Each row holds clientId (reused as title), userId, isDeleted and createDateTime;
        // "deleted" and "other" carry the newest date, so they would head the list if the flag or
        // the user filter were ignored.
        String[][] rows = {{"old", "u1", "0", "2024-01-01"}, {"new", "u1", "0", "2024-02-01"}, {"deleted", "u1", "1", "2024-03-01"}, {"other", "u2", "0", "2024-03-01"}};
        for (String[] row : rows) {
            ContentValues values = new ContentValues();
            values.put("clientId", row[0]);
            values.put("title", row[0]);
            values.put("startDateTime", "2025-01-01");
            values.put("userId", row[1]);
            values.put("isDeleted", row[2]);
            values.put("createDateTime", row[3]);
            db.insert("countdown", null, values);
        }
        manager.closeDatabase(db);

        ArrayList<String> titles = new ArrayList<>();
        for (CountdownModel model : CountdownDao.Companion.getEvents(context, "u1")) {
            titles.add(model.title());
        }
        // Two of the four rows remain; "old" and "new" differ only in createDateTime, which fixes
        // their order.
        assertEquals(java.util.Arrays.asList("new", "old"), titles);
    }
}
