package prefs;

import org.jetbrains.annotations.NotNull;

/**
 * Keys of the alarm settings in FlutterSharedPreferences.
 */
public final class AlarmKeys {
    private AlarmKeys() {
    }

    /**
     * A setting kept per user: the prefix, "_" and the user's key, e.g. "flutter.alarm_notify_config_42".
     */
    @NotNull
    public static String buildKey(@NotNull String prefix, @NotNull String key) {
        return prefix + "_" + key;
    }
}
