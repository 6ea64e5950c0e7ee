/*
 * Keeps the highest sync version seen for a user and persists it in shared preferences under a
 * per-user key. init must run first to load the stored value, update then only moves the version
 * forward, and save writes the current value back.
 */
package app.sync;

import android.content.Context;

import app.course.SharedPrefs;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TraceVersionStore {
    @NotNull
    private String version = "";

    private final String buildKey(String uid) {
        return ".version-" + uid;
    }

    @NotNull
    public final String getVersion() {
        return this.version;
    }

    /**
     * Uses v when nothing is stored under the key, and also when the stored value is an empty
     * string.
     */
    public final void init(@NotNull Context context, @NotNull String uid, @NotNull String v) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(uid, "uid");
        Intrinsics.checkNotNullParameter(v, "v");
        String key = buildKey(uid);
        String stored = SharedPrefs.INSTANCE.getString(context, key, null);
        if (stored == null) {
            stored = v;
        }
        this.version = stored;
        if (stored.length() == 0) {
            this.version = v;
        }
    }

    public final void update(@Nullable String v) {
        if (v != null) {
            if (v.length() == 0) {
                return;
            }
            // The comparison is lexicographic on strings, so an older or equal version is ignored.
            // Null and empty inputs never replace the current value.
            if (this.version.compareTo(v) < 0) {
                this.version = v;
            }
        }
    }

    public final void save(@NotNull Context context, @NotNull String uid) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(uid, "uid");
        String key = buildKey(uid);
        SharedPrefs.INSTANCE.putString(context, key, this.version);
    }
}
