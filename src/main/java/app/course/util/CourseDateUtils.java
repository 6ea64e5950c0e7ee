package app.course.util;

import java.util.Date;

import org.jetbrains.annotations.NotNull;

public final class CourseDateUtils {
    private CourseDateUtils() {
    }

    /**
     * Whether date lies between start and end, both ends included.
     */
    public static boolean isWithin(@NotNull Date start, @NotNull Date end, @NotNull Date date) {
        return !date.before(start) && !date.after(end);
    }
}
