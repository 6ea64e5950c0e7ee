/*
 * Holds one course-table row with its start and end already parsed into Date objects, so a row
 * whose dates do not parse is never built: the constructor throws ParseException instead.
 * CourseRemindModel and CourseScheduleConverter read the row through these getters.
 */
package app.alarm;

import app.widget2.DateUtils;

import java.text.ParseException;
import java.util.Date;

import org.jetbrains.annotations.NotNull;

/**
 * 课程表，course 表的一行；startDateTime、endDateTime 形如 yyyy-MM-dd 或 yyyy-MM-ddTHH:mm:ss[.SSS]
 */
public final class CourseModel {
    private final int id;
    private final String name;
    @NotNull
    private final Date startDate;
    @NotNull
    private final Date endDate;
    private final int weekCount;
    private final String courseTimeList;
    private final Integer reminder;
    private final String clientId;

    /**
     * Parsing runs in field order, so a bad startDateTime throws before endDateTime is looked at,
     * and no half-built object is ever returned.
     */
    public CourseModel(int id, String name, String createDateTime, String startDateTime, String endDateTime, int weekCount, int courseDuration, int restDuration, String courseTimeList, Integer reminder, String clientId, String serverId, String userId, String version, int syncStatus, int isDeleted, String modifyDateTime) throws ParseException {
        this.id = id;
        this.name = name;
        this.startDate = parseDate(startDateTime);
        this.endDate = parseDate(endDateTime);
        this.weekCount = weekCount;
        this.courseTimeList = courseTimeList;
        this.reminder = reminder;
        this.clientId = clientId;
    }

    /**
     * DateUtils.parseDate returns null for null or unparseable text, and it is strict, so a day
     * such as 2024-02-30 also fails. Turning that null into ParseException keeps startDate and
     * endDate non-null, as their annotations promise; the error offset is always 0.
     */
    private static Date parseDate(String text) throws ParseException {
        Date date = DateUtils.INSTANCE.parseDate(text);
        if (date == null) {
            throw new ParseException(text, 0);
        }
        return date;
    }

    public final int getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    @NotNull
    public final Date getStartDate() {
        return this.startDate;
    }

    @NotNull
    public final Date getEndDate() {
        return this.endDate;
    }

    public final int getWeekCount() {
        return this.weekCount;
    }

    /** JSON from period number to its start and end time, e.g. {"1": ["08:00", "08:45"]}. */
    public final String getCourseTimeList() {
        return this.courseTimeList;
    }

    /** Minutes added to a lesson's start for its reminder (negative: before), null when none is set. */
    public final Integer getReminder() {
        return this.reminder;
    }

    public final String getClientId() {
        return this.clientId;
    }
}
