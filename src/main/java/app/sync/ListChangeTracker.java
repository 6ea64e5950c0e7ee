/*
 * Records which server ids changed and whether each change was an insert or an update, then
 * renders the ids as a query string. The map is created on the first putInsert or putUpdate call,
 * and every reader treats a null map the same as an empty one. A later put for the same id
 * replaces the earlier type, so each id keeps only its last recorded type and appears once in
 * toIds.
 */
package app.sync;

import androidx.collection.ArrayMap;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Iterator;

public final class ListChangeTracker {
    public static final int TYPE_INSERT = 0;
    public static final int TYPE_UPDATE = 1;

    /**
     * Maps a server id to TYPE_INSERT or TYPE_UPDATE, and stays null until the first put.
     */
    @Nullable
    private ArrayMap<String, Integer> map;

    public final boolean isEmpty() {
        ArrayMap<String, Integer> arrayMap = this.map;
        return arrayMap == null || arrayMap.isEmpty();
    }

    public final boolean isNotEmpty() {
        ArrayMap<String, Integer> arrayMap = this.map;
        return arrayMap != null && !arrayMap.isEmpty();
    }

    /**
     * Returns null both when this id was never recorded and when nothing has been recorded at all.
     */
    @Nullable
    public final Integer getType(@NotNull String serverId) {
        Intrinsics.checkNotNullParameter(serverId, "serverId");
        ArrayMap<String, Integer> arrayMap = this.map;
        if (arrayMap == null || arrayMap.isEmpty()) {
            return null;
        }
        return arrayMap.get(serverId);
    }

    public final int size() {
        ArrayMap<String, Integer> arrayMap = this.map;
        if (arrayMap == null) {
            return 0;
        }
        return arrayMap.size();
    }

    public final void putInsert(@NotNull String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        ArrayMap<String, Integer> arrayMap = this.map;
        Integer type = TYPE_INSERT;
        if (arrayMap == null) {
            arrayMap = new ArrayMap<>();
            arrayMap.put(value, type);
            this.map = arrayMap;
        } else {
            arrayMap.put(value, type);
        }
    }

    public final void putUpdate(@NotNull String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        ArrayMap<String, Integer> arrayMap = this.map;
        Integer type = TYPE_UPDATE;
        if (arrayMap == null) {
            arrayMap = new ArrayMap<>();
            arrayMap.put(value, type);
            this.map = arrayMap;
        } else {
            arrayMap.put(value, type);
        }
    }

    /**
     * Joins every recorded id as id=<key>, separated by &, in map iteration order. For example,
     * ids a and b give "id=a&id=b". Returns null rather than an empty string when nothing is
     * recorded.
     */
    @Nullable
    public final String toIds() {
        ArrayMap<String, Integer> arrayMap = this.map;
        if (arrayMap == null || arrayMap.isEmpty()) {
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder();
        Iterable keys = arrayMap.keySet();
        Iterator it = keys.iterator();
        while (it.hasNext()) {
            String key = (String) it.next();
            // The separator goes before every key except the first, so the result never has a
            // leading or trailing &.
            if (stringBuilder.length() > 0) {
                stringBuilder.append("&");
            }
            stringBuilder.append("id=");
            stringBuilder.append(key);
        }
        return stringBuilder.toString();
    }
}
