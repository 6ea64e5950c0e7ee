package app.alarm;

import org.jetbrains.annotations.NotNull;

/**
 * 倒数日，countdown 表的一行
 */
public final class CountdownModel {
    @NotNull
    private final String clientId;
    @NotNull
    private final String title;
    @NotNull
    private final String startDateTime;
    private final int isLunarCalendar;
    private final int includeBegin;
    private final int recurrenceOptionType;
    private final int interval;
    private final String festivalsName;
    private final int recurrenceFrequency;
    private final int markTop;
    private final int isDeleted;
    @NotNull
    private final String background;

    public CountdownModel(@NotNull String clientId, @NotNull String title, @NotNull String startDateTime, int isLunarCalendar, int includeBegin, int recurrenceOptionType, int interval, String festivalsName, int recurrenceFrequency, int markTop, int isDeleted, @NotNull String background) {
        this.clientId = clientId;
        this.title = title;
        this.startDateTime = startDateTime;
        this.isLunarCalendar = isLunarCalendar;
        this.includeBegin = includeBegin;
        this.recurrenceOptionType = recurrenceOptionType;
        this.interval = interval;
        this.festivalsName = festivalsName;
        this.recurrenceFrequency = recurrenceFrequency;
        this.markTop = markTop;
        this.isDeleted = isDeleted;
        this.background = background;
    }

    @NotNull
    public final String title() {
        return this.title;
    }

    public final boolean isLunar() {
        return this.isLunarCalendar == 1;
    }
}
