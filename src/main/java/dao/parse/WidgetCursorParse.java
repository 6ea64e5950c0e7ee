/*
 * Builds the SQLite query behind a listing of one user's active reminders in a date window, joined
 * to each reminder's grouping row to pick up its color, and maps each result row to a RemindModel.
 * The two methods are paired. Columns selected from remind (r) and grouping (g) in getSql are read
 * back by bare name in parse, so adding a field means changing both. Neither method keeps state
 * between calls.
 */
package dao.parse;

import android.database.Cursor;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

import app.remind.RemindDao;

import app.alarm.RemindModel;

public final class WidgetCursorParse extends BaseCursorParse {
    /**
     * Returns the query for userId over start..end, with both ends inclusive. It applies the same
     * opType, deleted and date-window rules as AlarmCursorParse, comparing strftime('%Y-%m-%d')
     * text against start and end, so both must be zero-padded year-month-day strings. Unlike that
     * query, it does not require reminders to be non-null, and it selects cursorDate, endDateTime,
     * groupId, completion, pin and ordering columns instead of content, reminders and delay.
     */
    @Override
    @NotNull
    public String getSql(@NotNull String userId, @NotNull String start, @NotNull String end) {
        // Escape single quotes so the values stay inside their SQL string literals
        userId = userId.replace("'", "''");
        start = start.replace("'", "''");
        end = end.replace("'", "''");
        // The inner join keeps only reminders that have a grouping row with the same userid.
        // Either groupId equals that row's clientId, or groupId is null and the row matches the
        // empty quoted clientId term. A reminder with no such grouping row is dropped, and a
        // reminder that matches two grouping rows comes back twice.
        return new StringBuffer()
            .append("select ")
            .append("r.id,")
            .append("r.title,")
            .append("r.createDateTime,")
            .append("r.cursorDate,")
            .append("r.startDateTime,")
            .append("r.endDateTime,")
            .append("r.interval,")
            .append("r.recurrenceFrequency,")
            .append("r.daysOfWeek,")
            .append("r.weekOfMonth,")
            .append("r.dayOfMonth,")

            .append("r.monthOfYear,")
            .append("r.endDate,")
            .append("r.lastDay,")
            .append("r.skipStatutoryHolidays,")
            .append("r.skipWeekends,")
            .append("r.parentId,")
            .append("r.groupId,")
            .append("r.userId,")

            .append("r.clientId,")
            .append("r.isLunarCalendar,")
            .append("r.recurrenceOptionType,")
            .append("r.isTimeSelected,")
            .append("r.masterId,")

            .append("r.remindStatus,")
            .append("r.doneDateTime,")
            .append("r.modifyPointingDate,")
            .append("r.markTop,")
            .append("r.markTopDateTime,")

            .append("r.deleteDateTime,")
            .append("r.opType,")
            .append("r.orderId,")
            .append("r.deleted,")
            .append("r.textColor,")

            .append("g.color")
            .append(" from remind as r inner join grouping as g")
            .append(" where r.userid == g.userid and (r.groupId = g.clientId or (r.groupId is null and g.clientId = \"\"))")
            .append(" and r.userid = '" + userId + "' and (r.opType = 1 or r.opType = 2) and r.deleted = 0 and ((r.recurrenceFrequency = 0 and '" + start + "' <= strftime('%Y-%m-%d', r.startDateTime) and strftime('%Y-%m-%d', r.startDateTime) <= '" + end + "')")
            .append(" or (r.recurrenceFrequency > 0 and ((r.endDate is null and strftime('%Y-%m-%d', r.startDateTime) <= '" + end + "') or r.endDate is not null and strftime('%Y-%m-%d', r.startDateTime) <= '" + end + "' and '" + start + "' <= strftime('%Y-%m-%d', r.endDate))))")
            .toString();
    }

    /**
     * Maps the current row to a RemindModel. Columns were selected as r.id, g.color and so on, but
     * are looked up here as id and color. That works only if the result columns are named after
     * the bare column. getColumnIndex returns -1 for a name that is not in the result.
     */
    @Override
    @NotNull
    public RemindModel parse(@NotNull Cursor cursor) {
        int indexId = cursor.getColumnIndex("id");
        int indexTitle = cursor.getColumnIndex("title");
        int indexCreateDateTime = cursor.getColumnIndex("createDateTime");
        // cursorDate and endDateTime are read only by this parser; AlarmCursorParse passes null in
        // their constructor positions.
        int indexCursorDate = cursor.getColumnIndex("cursorDate");
        int indexStartDateTime = cursor.getColumnIndex("startDateTime");
        int indexEndDateTime = cursor.getColumnIndex("endDateTime");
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
        int indexGroupId = cursor.getColumnIndex("groupId");
        int indexUserId = cursor.getColumnIndex("userId");
        int indexClientId = cursor.getColumnIndex("clientId");
        int indexIsLunarCalendar = cursor.getColumnIndex("isLunarCalendar");
        int indexRecurrenceOptionType = cursor.getColumnIndex("recurrenceOptionType");
        int indexIsTimeSelected = cursor.getColumnIndex("isTimeSelected");
        int indexMasterId = cursor.getColumnIndex("masterId");
        int indexRemindStatus = cursor.getColumnIndex("remindStatus");
        int indexDoneDateTime = cursor.getColumnIndex("doneDateTime");
        int indexModifyPointingDate = cursor.getColumnIndex("modifyPointingDate");
        int indexMarkTop = cursor.getColumnIndex("markTop");
        int indexMarkTopDateTime = cursor.getColumnIndex("markTopDateTime");
        int indexOpType = cursor.getColumnIndex("opType");
        int indexDeleteDateTime = cursor.getColumnIndex("deleteDateTime");
        int indexOrderId = cursor.getColumnIndex("orderId");
        int indexDeleted = cursor.getColumnIndex("deleted");
        int indexTextColor = cursor.getColumnIndex("textColor");
        int indexColor = cursor.getColumnIndex("color");
        Integer id = cursor.getInt(indexId);
        String title = cursor.getString(indexTitle);
        String createDateTime = cursor.getString(indexCreateDateTime);
        String cursorDate = cursor.getString(indexCursorDate);
        String startDateTime = cursor.getString(indexStartDateTime);
        String endDateTime = cursor.getString(indexEndDateTime);
        int interval = cursor.getInt(indexInterval);
        int recurrenceFrequency = cursor.getInt(indexRecurrenceFrequency);
        // daysOfWeek and dayOfMonth go through isNull first, so a SQL NULL reaches
        // convertStringToList as a Java null.
        ArrayList<Integer> daysOfWeek = RemindDao.Companion.convertStringToList(cursor.isNull(indexDaysOfWeek) ? null : cursor.getString(indexDaysOfWeek));
        Integer weekOfMonth = cursor.getInt(indexWeekOfMonth);
        ArrayList<Integer> dayOfMonth = RemindDao.Companion.convertStringToList(cursor.isNull(indexDayOfMonth) ? null : cursor.getString(indexDayOfMonth));
        Integer monthOfYear = cursor.getInt(indexMonthOfYear);
        String endDate = cursor.getString(indexEndDate);
        int lastDay = cursor.getInt(indexLastDay);
        int skipStatutoryHolidays = cursor.getInt(indexSkipStatutoryHolidays);
        int skipWeekends = cursor.getInt(indexSkipWeekends);
        String parentId = cursor.getString(indexParentId);
        String groupId = cursor.getString(indexGroupId);
        String userId = cursor.getString(indexUserId);
        String clientId = cursor.getString(indexClientId);
        int isLunarCalendar = cursor.getInt(indexIsLunarCalendar);
        int recurrenceOptionType = cursor.getInt(indexRecurrenceOptionType);
        int isTimeSelected = cursor.getInt(indexIsTimeSelected);
        String masterId = cursor.getString(indexMasterId);
        int remindStatus = cursor.getInt(indexRemindStatus);
        String doneDateTime = cursor.getString(indexDoneDateTime);
        String modifyPointingDate = cursor.getString(indexModifyPointingDate);
        // markTop is boxed from getInt, so, like id, weekOfMonth, monthOfYear and opType, it is
        // never null.
        Integer markTop = cursor.getInt(indexMarkTop);
        String markTopDateTime = cursor.getString(indexMarkTopDateTime);
        Integer opType = cursor.getInt(indexOpType);
        String deleteDateTime = cursor.getString(indexDeleteDateTime);
        int orderId = cursor.getInt(indexOrderId);
        // deleted is selected and read even though getSql only returns rows with deleted = 0, so
        // for rows from that query this value is always 0.
        int deleted = cursor.getInt(indexDeleted);
        String textColor = cursor.getString(indexTextColor);
        // color comes from the joined grouping row, not from remind, while textColor is the
        // reminder's own column.
        String color = cursor.getString(indexColor);
        // content, reminders and the final argument, which AlarmCursorParse fills with delay, are
        // null here because this query selects none of them. orderId and deleted take the places
        // that parser fills with 0, and textColor and color take the places it fills with null.
        return new RemindModel(id, title, null, 0, createDateTime, cursorDate, startDateTime, endDateTime, null,
                interval, recurrenceFrequency, daysOfWeek, weekOfMonth, dayOfMonth, monthOfYear, 0, endDate, null, null,
                lastDay, skipStatutoryHolidays, skipWeekends, null, parentId, null, groupId, null, userId, clientId, "",
                0, isLunarCalendar, recurrenceOptionType, isTimeSelected, masterId, remindStatus, doneDateTime,
                modifyPointingDate, markTop, markTopDateTime, opType, deleteDateTime, 0, "", orderId, deleted,
                textColor, color, null);
    }
}
