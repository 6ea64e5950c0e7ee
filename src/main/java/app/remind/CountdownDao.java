/*
 * Loads one user's countdown entries from the SQLCipher table countdown and turns each row into a
 * CountdownModel. getEvents takes a connection from the shared DatabaseManager singleton and runs
 * one filtered query. It copies each row's twelve columns into a model, then closes the cursor and
 * after it the database on every exit path. Only rows with isDeleted 0 are returned, newest
 * createDateTime first.
 */
package app.remind;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

import app.alarm.CountdownModel;

import kotlin.io.CloseableKt;

import net.sqlcipher.database.SQLiteDatabase;

import org.jetbrains.annotations.NotNull;

/**
 * 倒数日DAO，提供数据库查询方法
 */
public final class CountdownDao {
    @NotNull
    private static final String TABLE_NAME = "countdown";
    @NotNull
    public static final CountdownDao.Companion2 Companion = new CountdownDao.Companion2();

    public static final class Companion2 {
        private Companion2() {
        }

        @NotNull
        public final ArrayList<CountdownModel> getEvents(@NotNull Context context, @NotNull String uid) {
            ArrayList<CountdownModel> result = new ArrayList<>();
            DatabaseManager databaseManager = DatabaseManager.Companion.getInstance();
            SQLiteDatabase database = null;

            try {
                database = databaseManager.openDatabase(context);
                // A null connection yields the empty list; the outer finally still runs
                // closeDatabase, passing it null.
                if (database == null) {
                    return result;
                }

                String[] columns = new String[] {"clientId", "title", "startDateTime", "isLunarCalendar", "includeBegin", "recurrenceOptionType", "interval", "festivalsName", "recurrenceFrequency", "markTop", "isDeleted", "background"};
                // The second placeholder binds isDeleted to 0, so every returned model carries
                // isDeleted 0.
                String[] selectionArgs = new String[] {uid, "0"};
                Cursor cur = database.query(CountdownDao.TABLE_NAME, columns, "userId = ? and isDeleted = ?", selectionArgs, null, null, "createDateTime DESC");
                Throwable cause = null;

                try {
                    while (cur.moveToNext()) {
                        // getColumnIndex is used here, which returns -1 rather than throwing when
                        // a column is absent.
                        String clientId = cur.getString(cur.getColumnIndex("clientId"));
                        String title = cur.getString(cur.getColumnIndex("title"));
                        String startDateTime = cur.getString(cur.getColumnIndex("startDateTime"));
                        int isLunarCalendar = cur.getInt(cur.getColumnIndex("isLunarCalendar"));
                        int includeBegin = cur.getInt(cur.getColumnIndex("includeBegin"));
                        int recurrenceOptionType = cur.getInt(cur.getColumnIndex("recurrenceOptionType"));
                        int interval = cur.getInt(cur.getColumnIndex("interval"));
                        String festivalsName = cur.getString(cur.getColumnIndex("festivalsName"));
                        int recurrenceFrequency = cur.getInt(cur.getColumnIndex("recurrenceFrequency"));
                        int markTop = cur.getInt(cur.getColumnIndex("markTop"));
                        int isDeleted = cur.getInt(cur.getColumnIndex("isDeleted"));
                        String background = cur.getString(cur.getColumnIndex("background"));
                        // Only background is defaulted to an empty string; a null in the other
                        // text columns reaches CountdownModel unchanged.
                        if (background == null) {
                            background = "";
                        }

                        result.add(new CountdownModel(clientId, title, startDateTime, isLunarCalendar, includeBegin, recurrenceOptionType, interval, festivalsName, recurrenceFrequency, markTop, isDeleted, background));
                    }
                } catch (Throwable e) {
                    // Keeping the failure lets closeFinally attach any error from closing the
                    // cursor as suppressed, instead of letting it replace the original exception.
                    cause = e;
                    throw e;
                } finally {
                    CloseableKt.closeFinally(cur, cause);
                }

                return result;
            } finally {
                // Runs after the cursor is closed, and also on the early return, so each
                // openDatabase is matched by one closeDatabase.
                databaseManager.closeDatabase(database);
            }
        }
    }
}
