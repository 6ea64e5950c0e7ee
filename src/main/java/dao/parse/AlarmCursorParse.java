/*
 * Builds the SQLite query that selects one user's active reminders that have reminder offsets and
 * fall in a date window, and turns each result row into a RemindModel. The string from getSql
 * defines the result columns, and parse reads the current row of a cursor over that result. The
 * select list in getSql and the names looked up in parse must therefore stay in step. Neither
 * method keeps state between calls.
 */
package dao.parse;

import android.database.Cursor;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

import app.remind.RemindDao;

import app.alarm.RemindModel;

public final class AlarmCursorParse extends BaseCursorParse {
    /**
     * Returns the query for userId over the window start..end, with both ends inclusive.
     * startDateTime and endDate are cut to their date part with strftime('%Y-%m-%d') and compared
     * as text against start and end, so both bounds must be zero-padded year-month-day strings, or
     * text order will not match calendar order. A row passes only if it belongs to the user, has
     * opType 1 or 2, has deleted = 0 and has a non-null reminders column.
     */
    @Override
    @NotNull
    public String getSql(@NotNull String userId, @NotNull String start, @NotNull String end) {
        // Escape single quotes so the values stay inside their SQL string literals
        userId = userId.replace("'", "''");
        // start and end are each pasted into several date comparisons, so each needs the same
        // escaping as userId.
        start = start.replace("'", "''");
        end = end.replace("'", "''");
        // The date test has two branches. A one-time row (recurrenceFrequency = 0) passes when its
        // start date lies inside the window, so a row starting exactly on end is kept. A recurring
        // row passes when it starts on or before end and either has no endDate or has an endDate
        // on or after start. AND binds tighter than OR in SQL, so the unbracketed "endDate is not
        // null and ..." still acts as one condition. A recurring row whose endDate is the day
        // before start is excluded.
        return new StringBuffer()
            .append("select ")
            .append("id,")
            .append("title,")
            .append("content,")
            .append("createDateTime,")
            .append("startDateTime,")
            .append("reminders,")
            .append("interval,")
            .append("recurrenceFrequency,")
            .append("daysOfWeek,")
            .append("weekOfMonth,")
            .append("dayOfMonth,")
            .append("monthOfYear,")
            .append("endDate,")
            .append("lastDay,")
            .append("skipStatutoryHolidays,")
            .append("skipWeekends,")
            .append("parentId,")
            .append("userId,")
            .append("clientId,")
            .append("isLunarCalendar,")
            .append("recurrenceOptionType,")
            .append("isTimeSelected,")
            .append("masterId,")
            .append("remindStatus,")
            .append("opType,")
            .append("deleteDateTime,")
            .append("delay")
            .append(" from remind where userId = ")
            .append("'" + userId + "'")
            .append(" and (opType = 1 or opType = 2) and deleted = 0 and reminders is not null")
            .append(" and ((recurrenceFrequency = 0 and '" + start + "' <= strftime('%Y-%m-%d', startDateTime) and strftime('%Y-%m-%d', startDateTime) <= '" + end + "')")
            .append(" or (recurrenceFrequency > 0 and ((endDate is null and strftime('%Y-%m-%d', startDateTime) <= '" + end + "') or endDate is not null and strftime('%Y-%m-%d', startDateTime) <= '" + end + "' and '" + start + "' <= strftime('%Y-%m-%d', endDate))))")
            .toString();
    }

    /**
     * Maps the cursor's current row to a RemindModel. Indexes are found by name, so the column
     * order in getSql does not matter. Each name here must be one of the selected columns, because
     * getColumnIndex returns -1 for a name that is absent from the result.
     */
    @Override
    @NotNull
    public RemindModel parse(@NotNull Cursor cursor) {
        int indexId = cursor.getColumnIndex("id");
        int indexTitle = cursor.getColumnIndex("title");
        int indexContent = cursor.getColumnIndex("content");
        int indexCreateDateTime = cursor.getColumnIndex("createDateTime");
        int indexStartDateTime = cursor.getColumnIndex("startDateTime");
        int indexReminders = cursor.getColumnIndex("reminders");
        int indexInterval = cursor.getColumnIndex("interval");
        int indexRecurrenceFrequency = cursor.getColumnIndex("recurrenceFrequency");
        int indexDaysOfWeek = cursor.getColumnIndex("daysOfWeek");
        int indexWeekOfMonth = cursor.getColumnIndex("weekOfMonth");
        int indexDayOfMonth = cursor.getColumnIndex("dayOfMonth");
        int indexMonthOfYear = cursor.getColumnIndex("monthOfYear");
        int indexEndDate = cursor.getColumnIndex("endDate");
        int indexLastDay = cursor.getColumnIndex("lastDay");
        int indexSkipStatutoryHolidays = cursor.getColumnIndex("skipStatutoryHolidays");
        int indexSkipWeekends = cursor.getColumnIndex("skipWeekends");
        int indexParentId = cursor.getColumnIndex("parentId");
        int indexUserId = cursor.getColumnIndex("userId");
        int indexClientId = cursor.getColumnIndex("clientId");
        int indexIsLunarCalendar = cursor.getColumnIndex("isLunarCalendar");
        int indexRecurrenceOptionType = cursor.getColumnIndex("recurrenceOptionType");
        int indexIsTimeSelected = cursor.getColumnIndex("isTimeSelected");
        int indexMasterId = cursor.getColumnIndex("masterId");
        int indexRemindStatus = cursor.getColumnIndex("remindStatus");
        int indexOpType = cursor.getColumnIndex("opType");
        int indexDeleteDateTime = cursor.getColumnIndex("deleteDateTime");
        int indexDelay = cursor.getColumnIndex("delay");
        Integer id = cursor.getInt(indexId);
        String title = cursor.getString(indexTitle);
        String content = cursor.getString(indexContent);
        String createDateTime = cursor.getString(indexCreateDateTime);
        String startDateTime = cursor.getString(indexStartDateTime);
        // The list-valued columns (reminders, daysOfWeek, dayOfMonth) are checked with isNull
        // first, so convertStringToList receives a Java null for a SQL NULL instead of a string
        // read from the column.
        ArrayList<Integer> reminders = RemindDao.Companion.convertStringToList(cursor.isNull(indexReminders) ? null : cursor.getString(indexReminders));
        int interval = cursor.getInt(indexInterval);
        int recurrenceFrequency = cursor.getInt(indexRecurrenceFrequency);
        ArrayList<Integer> daysOfWeek = RemindDao.Companion.convertStringToList(cursor.isNull(indexDaysOfWeek) ? null : cursor.getString(indexDaysOfWeek));
        // weekOfMonth, monthOfYear, id and opType are boxed from getInt, so they are never null
        // here even though the Integer type allows it.
        Integer weekOfMonth = cursor.getInt(indexWeekOfMonth);
        ArrayList<Integer> dayOfMonth = RemindDao.Companion.convertStringToList(cursor.isNull(indexDayOfMonth) ? null : cursor.getString(indexDayOfMonth));
        Integer monthOfYear = cursor.getInt(indexMonthOfYear);
        // endDate, parentId, masterId and the other text columns are passed on exactly as
        // getString returns them, with no isNull check.
        String endDate = cursor.getString(indexEndDate);
        int lastDay = cursor.getInt(indexLastDay);
        int skipStatutoryHolidays = cursor.getInt(indexSkipStatutoryHolidays);
        int skipWeekends = cursor.getInt(indexSkipWeekends);
        String parentId = cursor.getString(indexParentId);
        String userId = cursor.getString(indexUserId);
        String clientId = cursor.getString(indexClientId);
        int isLunarCalendar = cursor.getInt(indexIsLunarCalendar);
        int recurrenceOptionType = cursor.getInt(indexRecurrenceOptionType);
        int isTimeSelected = cursor.getInt(indexIsTimeSelected);
        String masterId = cursor.getString(indexMasterId);
        Integer opType = cursor.getInt(indexOpType);
        String deleteDateTime = cursor.getString(indexDeleteDateTime);
        // delay is read as text, unlike the integer flags around it, and fills the last
        // constructor argument.
        String delay = cursor.getString(indexDelay);
        // The fields not read here get 0, "" or null
        return new RemindModel(id, title, content, 0, createDateTime, null, startDateTime, null, reminders, interval,
                recurrenceFrequency, daysOfWeek, weekOfMonth, dayOfMonth, monthOfYear, 0, endDate, null, null, lastDay,
                skipStatutoryHolidays, skipWeekends, null, parentId, null, null, null, userId, clientId, "", 0,
                isLunarCalendar, recurrenceOptionType, isTimeSelected, masterId, cursor.getInt(indexRemindStatus), null, null, 0, null, opType,
                deleteDateTime, 0, "", 0, 0, null, null, delay);
    }
}
