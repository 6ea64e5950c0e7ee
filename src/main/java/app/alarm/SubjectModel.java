/*
 * Keeps the fields of a subject row that the alarms and the widget read. The constructor takes the
 * whole row in column order and stores name, colour, the repeat, blacklist and address JSON,
 * teacher and clientId.
 */
package app.alarm;

/**
 * 科目，subject 表的一行；repeat、blacklist、address 是以星期（1 周一 … 7 周日）为键的 JSON
 */
public final class SubjectModel {
    private final String name;
    private final String color;
    private final String repeat;
    private final String blacklist;
    private final String teacher;
    private final String address;
    private final String clientId;

    public SubjectModel(int id, String name, String color, String createDateTime, String repeat, String blacklist, String teacher, String address, String courseId, String clientId, String serverId, String userId, String version, int syncStatus, int isDeleted, String modifyDateTime) {
        this.name = name;
        this.color = color;
        this.repeat = repeat;
        this.blacklist = blacklist;
        this.teacher = teacher;
        this.address = address;
        this.clientId = clientId;
    }

    public final String getName() {
        return this.name;
    }

    public final String getColor() {
        return this.color;
    }

    /**
     * Weekday-keyed periods, e.g. {"1": [1, 2]}. CourseScheduleConverter parses it into a map, and
     * CourseRemindModel passes it on as periodsJson.
     */
    public final String getRepeat() {
        return this.repeat;
    }

    /**
     * Weekday-keyed weeks without class, e.g. {"1": [3]}; it is parsed the same way as repeat.
     */
    public final String getBlacklist() {
        return this.blacklist;
    }

    public final String getTeacher() {
        return this.teacher;
    }

    public final String getAddress() {
        return this.address;
    }

    public final String getClientId() {
        return this.clientId;
    }
}
