package app.course;

import android.content.SharedPreferences;

import org.jetbrains.annotations.NotNull;

/**
 * Reads the signed-in user's id that the Flutter side keeps in FlutterSharedPreferences; "" when no one is signed in.
 */
public final class UserIdReader {
    private UserIdReader() {
    }

    @NotNull
    public static String readUserId(@NotNull SharedPreferences prefs) {
        // The default "" means signed out; UserManager turns it into 0.
        return prefs.getString("flutter.userId", "");
    }
}
