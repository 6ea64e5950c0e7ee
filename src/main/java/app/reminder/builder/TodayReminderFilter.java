/*
 * Limits a reminder list to today in the device's default time zone. It builds a window from
 * 00:00:00 to 23:59:59, passes a copy of the list and that window to
 * RemindBuilderActionRange.expandRepeats, and returns what sortList gives back for arguments 2 and
 * false.
 */
package app.reminder.builder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.alarm.RemindModel;
import app.remind.next.RemindBuilderActionRange;

/**
 * 获取今天范围内的提醒列表
 */
public final class TodayReminderFilter  {

    public TodayReminderFilter() {

    }

    public final List<RemindModel> filterToday(List<RemindModel> list) {
        Calendar startDateTime = Calendar.getInstance();
        int year = startDateTime.get(Calendar.YEAR);
        int month = startDateTime.get(Calendar.MONTH);
        int day = startDateTime.get(Calendar.DAY_OF_MONTH);
        startDateTime = Calendar.getInstance();
        // clear() resets hour, minute, second and millisecond, so the start is exactly midnight
        // rather than the current time of day.
        startDateTime.clear();
        startDateTime.set(Calendar.YEAR, year);
        startDateTime.set(Calendar.MONTH, month);
        startDateTime.set(Calendar.DAY_OF_MONTH, day);
        // 今天 23:59:59
        Calendar endDateTime = Calendar.getInstance();
        endDateTime.clear();
        endDateTime.set(Calendar.YEAR, year);
        endDateTime.set(Calendar.MONTH, month);
        endDateTime.set(Calendar.DAY_OF_MONTH, day);
        endDateTime.set(Calendar.HOUR_OF_DAY, 23);
        endDateTime.set(Calendar.MINUTE, 59);
        // Millisecond stays 0 after clear(), so the end is 23:59:59.000.
        endDateTime.set(Calendar.SECOND, 59);

        RemindBuilderActionRange rangeAction = new RemindBuilderActionRange();
        ArrayList<RemindModel> filteredList = new ArrayList<RemindModel>(list);
        filteredList = rangeAction.expandRepeats(filteredList, startDateTime.getTime(), endDateTime.getTime(), false);
        return rangeAction.sortList(filteredList, 2, false);
    }
}
