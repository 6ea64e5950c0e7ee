/*
 * Converts local group rows into sync JSON for upload, and converts server group JSON back into
 * database values. toJson walks a cursor and appends one wrapped item per row to the caller's
 * array. It also records in groupIds whether each clientId was sent as a removal or a change.
 * toValues does the reverse mapping for a single object, taking the ids and version from the
 * caller rather than from the JSON. groupIds is shared across toJson calls and is never cleared
 * here.
 */
package app.sync;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.collection.ArrayMap;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class UpdateGroupModel {
    @NotNull
    private final ArrayMap<String, Integer> groupIds = new ArrayMap<>();

    @NotNull
    public final ArrayMap<String, Integer> getGroupIds() {
        return this.groupIds;
    }

    /**
     * Reads from the cursor's current position to its end, so the cursor must sit before the first
     * row for every row to be included. The return value counts only non-removal rows: rows with
     * opTypes 1, 3 and 2 give 2.
     */
    public final int toJson(@NotNull Cursor cursor, @NotNull JSONArray jsonArray, int syncGroup) throws JSONException {
        CharSequence fullTextColor;
        Intrinsics.checkNotNullParameter(cursor, "cursor");
        Intrinsics.checkNotNullParameter(jsonArray, "jsonArray");
        int size = 0;
        while (cursor.moveToNext()) {
            JSONObject data = new JSONObject();
            String name = cursor.getString(cursor.getColumnIndex("name"));
            data.put("name", name);
            data.put("color", cursor.getString(cursor.getColumnIndex("color")));
            int columnIndex = cursor.getColumnIndex("fullTextColor");
            if (cursor.isNull(columnIndex)) {
                fullTextColor = null;
            } else {
                fullTextColor = cursor.getString(columnIndex);
            }
            // A NULL column and an empty string both leave fullTextColor out of the JSON, and
            // toValues turns either case back into NULL.
            if (fullTextColor != null && fullTextColor.length() > 0) {
                data.put("fullTextColor", fullTextColor);
            }
            String clientId = cursor.getString(cursor.getColumnIndex("clientId"));
            data.put("clientId", clientId);
            String serverId = cursor.getString(cursor.getColumnIndex("serverId"));
            data.put("serverId", serverId);
            data.put("createDateTime", cursor.getString(cursor.getColumnIndex("createDateTime")));
            data.put("modifyPointingDate", cursor.getString(cursor.getColumnIndex("modifyPointingDate")));
            int opType = cursor.getInt(cursor.getColumnIndex("opType"));
            data.put("opType", opType);
            data.put("orderId", cursor.getInt(cursor.getColumnIndex("orderId")));
            data.put("userId", cursor.getString(cursor.getColumnIndex("userId")));
            data.put("version", cursor.getString(cursor.getColumnIndex("version")));
            data.put("syncStatus", cursor.getInt(cursor.getColumnIndex("syncStatus")));
            data.put("parentId", cursor.getString(cursor.getColumnIndex("parentId")));
            data.put("isDefault", cursor.getInt(cursor.getColumnIndex("isDefault")));
            // The row is nested under "data", while dataType, preID, title and id sit at the
            // wrapper level.
            JSONObject item = new JSONObject();
            item.put("data", data);
            item.put("dataType", syncGroup);
            item.put("preID", clientId);
            String status;
            // opType 3 marks a removal: the status becomes "remove" and the row is left out of the
            // returned count.
            if (opType == 3) {
                this.groupIds.put(clientId, 2);
                status = "remove";
            } else {
                status = "";
                size++;
                this.groupIds.put(clientId, 1);
            }
            item.put("status", status);
            item.put("title", name);
            item.put("id", serverId);
            jsonArray.put(item);
        }
        return size;
    }

    @NotNull
    public final ContentValues toValues(@NotNull JSONObject jsonObject, @NotNull String clientId, @NotNull String serverId, @NotNull String version) {
        Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
        Intrinsics.checkNotNullParameter(clientId, "clientId");
        Intrinsics.checkNotNullParameter(serverId, "serverId");
        Intrinsics.checkNotNullParameter(version, "version");
        ContentValues contentValues = new ContentValues();
        contentValues.put("name", jsonObject.optString("name"));
        contentValues.put("color", jsonObject.optString("color"));
        // optString yields an empty string for a missing key, so a missing colour and an empty
        // colour are both stored as NULL.
        String fullTextColor = jsonObject.optString("fullTextColor");
        Intrinsics.checkNotNullExpressionValue(fullTextColor, "fullTextColor");
        if (fullTextColor.length() == 0) {
            contentValues.putNull("fullTextColor");
        } else {
            contentValues.put("fullTextColor", fullTextColor);
        }
        contentValues.put("clientId", clientId);
        contentValues.put("serverId", serverId);
        contentValues.put("createDateTime", jsonObject.optString("createDateTime"));
        contentValues.put("modifyPointingDate", jsonObject.optString("modifyPointingDate"));
        // A missing opType defaults to 1 and a missing parentId to "0". Other missing numbers
        // become 0, and other missing strings become empty strings.
        contentValues.put("opType", Integer.valueOf(jsonObject.optInt("opType", 1)));
        contentValues.put("orderId", Integer.valueOf(jsonObject.optInt("orderId")));
        contentValues.put("userId", jsonObject.optString("userId"));
        contentValues.put("version", version);
        contentValues.put("syncStatus", Integer.valueOf(jsonObject.optInt("syncStatus")));
        contentValues.put("parentId", jsonObject.optString("parentId", "0"));
        contentValues.put("isDefault", Integer.valueOf(jsonObject.optInt("isDefault")));
        return contentValues;
    }
}
