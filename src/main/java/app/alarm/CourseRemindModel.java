/*
 * Joins a subject with its course table into what one day's class reminders need: names and place,
 * the subject's period and blacklist JSON, the table's period times, start date, week count and
 * reminder offset. Companion.create builds the model for the whole subject. lesson then narrows a
 * copy to a single weekday and period, keeping every other field, so each lesson can be handled on
 * its own.
 */
package app.alarm;

import java.util.Date;

import org.jetbrains.annotations.NotNull;

/**
 * 今天有课的一个科目，连同它所在课程表的节次时间与提醒设置
 */
public final class CourseRemindModel {
    @NotNull
    public static final CourseRemindModel.Companion Companion = new CourseRemindModel.Companion();
    private final String courseName;
    @NotNull
    private final String teacher;
    @NotNull
    private final String location;
    private final String courseId;
    private final String periodsJson;
    private final String timesJson;
    private final String blacklistJson;
    @NotNull
    private final Date startDate;
    private final int weekCount;
    private final Integer reminderMinutes;

    private CourseRemindModel(SubjectModel subject, CourseModel course, String userId, String location) {
        this.courseName = subject.getName();
        this.teacher = subject.getTeacher() == null ? "" : subject.getTeacher();
        this.location = location == null ? "" : location;
        this.courseId = subject.getClientId();
        this.periodsJson = subject.getRepeat();
        this.timesJson = course.getCourseTimeList();
        this.blacklistJson = subject.getBlacklist();
        this.startDate = course.getStartDate();
        this.weekCount = course.getWeekCount();
        this.reminderMinutes = course.getReminder();
    }

    /**
     * Copy constructor that replaces only periodsJson; every other field is taken from model
     * unchanged.
     */
    private CourseRemindModel(CourseRemindModel model, String periodsJson) {
        this.courseName = model.courseName;
        this.teacher = model.teacher;
        this.location = model.location;
        this.courseId = model.courseId;
        this.periodsJson = periodsJson;
        this.timesJson = model.timesJson;
        this.blacklistJson = model.blacklistJson;
        this.startDate = model.startDate;
        this.weekCount = model.weekCount;
        this.reminderMinutes = model.reminderMinutes;
    }

    /** One lesson of this subject: only the given period on the given weekday (Monday = 1 … Sunday = 7). */
    @NotNull
    public final CourseRemindModel lesson(int weekday, int period) {
        // Builds the periods JSON by hand: lesson(1, 3) gives {"1":[3]}, the same shape
        // getPeriodsJson documents, so one lesson is read exactly like a whole subject.
        return new CourseRemindModel(this, "{\"" + weekday + "\":[" + period + "]}");
    }

    public static final class Companion {
        private Companion() {
        }

        @NotNull
        public final CourseRemindModel create(@NotNull SubjectModel subject, @NotNull CourseModel course, @NotNull String userId, @NotNull String address) {
            // The address argument is stored as the model's location.
            return new CourseRemindModel(subject, course, userId, address);
        }
    }

    public final String getCourseName() {
        return this.courseName;
    }

    @NotNull
    public final String getTeacher() {
        return this.teacher;
    }

    @NotNull
    public final String getLocation() {
        return this.location;
    }

    /** The subject's clientId: the alarms group its lessons by it. */
    public final String getCourseId() {
        return this.courseId;
    }

    /** Periods per weekday, e.g. {"1": [1, 2]}: Monday, periods 1 and 2. */
    public final String getPeriodsJson() {
        return this.periodsJson;
    }

    /** Start and end time per period, e.g. {"1": ["08:00", "08:45"]}. */
    public final String getTimesJson() {
        return this.timesJson;
    }

    /** Weeks without class per weekday, e.g. {"1": [3]}: no class on Monday of week 3. */
    public final String getBlacklistJson() {
        return this.blacklistJson;
    }

    @NotNull
    public final Date getStartDate() {
        return this.startDate;
    }

    public final int getWeekCount() {
        return this.weekCount;
    }

    public final Integer getReminderMinutes() {
        return this.reminderMinutes;
    }
}
