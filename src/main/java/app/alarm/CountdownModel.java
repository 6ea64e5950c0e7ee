package app.alarm;

import com.xz.todo.R;

import app.widget2.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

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
        // Only 1 means lunar; any other value is solar.
        return this.isLunarCalendar == 1;
    }

    @NotNull
    public final String getClientId() {
        return this.clientId;
    }

    @NotNull
    public final String getBackground() {
        return this.background;
    }

    public final boolean isRepeat() {
        return this.recurrenceFrequency != 0;
    }

    public final int getRecurrenceOptionType() {
        return this.recurrenceOptionType;
    }

    public final int getInterval() {
        // A stored interval of 0 or less reads as 1.
        return Math.max(this.interval, 1);
    }

    /** This countdown with its date moved (CountdownBuilder sets the next date of a repeating one). */
    @NotNull
    public final CountdownModel withDate(@NotNull Date date) {
        // Stored as yyyy-MM-dd HH:mm:ss, so date() can read the day back from the first ten
        // characters.
        String text = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(date);
        return new CountdownModel(clientId, title, text, isLunarCalendar, includeBegin, recurrenceOptionType, interval, festivalsName, recurrenceFrequency, markTop, isDeleted, background);
    }

    /** The day of the countdown (its start date's day; the first ten characters are yyyy-MM-dd). */
    @NotNull
    public final Date date() {
        try {
            // A start shorter than ten characters, or one that is not a date, lands in the catch,
            // and the countdown then shows today.
            return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(startDateTime.substring(0, 10));
        } catch (Exception e) {
            return new Date();
        }
    }

    /** Whole days between today and the date: days left, or days since (counting the first day when includeBegin). */
    public final long daysLeft(@NotNull Date now) {
        long days = DateUtils.INSTANCE.dayDifference(now, date());
        // A date 5 days ahead gives 5. One 5 days ago gives 5, or 6 with includeBegin 1. Today
        // gives 0 either way.
        return days >= 0 ? days : -days + (includeBegin == 1 ? 1 : 0);
    }

    /** "还有" (days left) for a date today or later, "已经" (days since) for one past. */
    public final int labelResId(@NotNull Date date) {
        return isPast(date) ? R.string.countdown_passed : R.string.countdown_left;
    }

    private static boolean isPast(Date date) {
        // Compares by calendar day against the current moment, not the now given to daysLeft.
        // Today itself is not past, so it is labelled as days left.
        return DateUtils.INSTANCE.isBefore(date, new Date());
    }

    /** A date still to come within a week shows the yellow badge. */
    public final boolean isUrgent(@NotNull Date date) {
        // Counts from now to the countdown's own date; 0 through 7 days qualify.
        return !isPast(date) && daysLeft(new Date()) <= 7;
    }
}
