package dao.parse;

import android.database.Cursor;

import org.jetbrains.annotations.NotNull;

import app.alarm.RemindModel;

/**
 * A query over the remind table for one user and a yyyy-MM-dd date range, and how its rows become
 * RemindModels (RemindDao runs it).
 */
public abstract class BaseCursorParse {
    @NotNull
    public abstract String getSql(@NotNull String userId, @NotNull String start, @NotNull String end);

    @NotNull
    public abstract RemindModel parse(@NotNull Cursor cursor);
}
