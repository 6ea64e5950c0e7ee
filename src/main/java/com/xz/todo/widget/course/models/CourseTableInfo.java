package com.xz.todo.widget.course.models;

import org.jetbrains.annotations.NotNull;

/**
 * The course table a widget shows: its term (start and end dates as yyyy-MM-dd, weeks) and its period
 * times as JSON (period number to start and end time).
 */
public final class CourseTableInfo {
    private final long id;
    @NotNull
    private final String name;
    @NotNull
    private final String startDate;
    @NotNull
    private final String endDate;
    private final int weekCount;
    @NotNull
    private final String clientId;
    @NotNull
    private final String userId;
    @NotNull
    private final String courseTimeList;

    public CourseTableInfo(long id, @NotNull String name, @NotNull String startDate, @NotNull String endDate, int weekCount,
                           @NotNull String clientId, @NotNull String userId, @NotNull String courseTimeList) {
        this.id = id;
        this.name = name;
        this.startDate = startDate;
        this.endDate = endDate;
        this.weekCount = weekCount;
        this.clientId = clientId;
        this.userId = userId;
        this.courseTimeList = courseTimeList;
    }

    public long getId() {
        return id;
    }

    @NotNull
    public String getName() {
        return name;
    }

    @NotNull
    public String getStartDate() {
        return startDate;
    }

    public int getWeekCount() {
        return weekCount;
    }

    @NotNull
    public String getClientId() {
        return clientId;
    }

    @NotNull
    public String getCourseTimeList() {
        return courseTimeList;
    }
}
