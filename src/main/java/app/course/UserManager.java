/*
 * Turns the stored user id text into a number, reading it through the nested reader from
 * FlutterSharedPreferences.
 */
package app.course;

import android.content.Context;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

/**
 * 当前登录用户
 */
public final class UserManager {
    private UserManager() {
    }

    /**
     * The signed-in user's id as a number, 0 when no one is signed in.
     */
    public static long getUserId(@NotNull Context context) {
        // toLongOrNull returns null for empty or non-numeric text, which becomes 0; DataSyncEngine
        // treats 0 or less as signed out.
        Long userId = StringsKt.toLongOrNull(UserIdReader.getUserId(context));
        return userId == null ? 0L : userId;
    }

    public static final class UserIdReader {
        private UserIdReader() {
        }

        @NotNull
        public static String getUserId(@NotNull Context context) {
            // The fully qualified name is needed because this nested class has the same simple
            // name as app.course.UserIdReader.
            return app.course.UserIdReader.readUserId(SharedPrefs.INSTANCE.getSharedPreferences(context));
        }
    }
}
