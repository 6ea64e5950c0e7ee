/*
 * runSync reads the server address and user id and collects unsynced remind and grouping rows into
 * one JSON array. It posts that array with the stored version, then applies the answer's rows
 * through write inside one transaction. The version is saved only after that transaction ends. The
 * method is synchronized, so two syncs never interleave. post blocks on the network, so runSync
 * has to be called off Android's main thread.
 */
package app.sync;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.course.SharedPrefs;
import app.course.UserManager;
import app.remind.DatabaseManager;

import net.sqlcipher.database.SQLiteDatabase;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Syncs the signed-in user's reminders and groups with the server named by the setting KEY_SERVER.
 * Rows with syncStatus 0 (changed on this device) go up; the server answers every row changed
 * since the user's version, with server ids and versions, and those are written back as synced
 * (status "remove": the row is deleted). Nothing is written unless the whole answer arrives.
 */
public final class DataSyncEngine {
    public static final String KEY_SERVER = "flutter.syncServerUrl";
    public static final int TYPE_REMIND = 1;
    public static final int TYPE_GROUP = 2;
    private static final String TAG = "DataSyncEngine";

    /** Returns the rows inserted and updated here, or null when no exchange took place. */
    @Nullable
    public static synchronized ListChangeTracker runSync(@NotNull Context context, long version) {
        String server = SharedPrefs.INSTANCE.getString(context, KEY_SERVER, null);
        long userId = UserManager.getUserId(context);
        // Returns before opening the database when no server is set or no one is signed in, which
        // UserManager reports as user id 0.
        if (server == null || server.isEmpty() || userId <= 0) {
            return null;
        }
        String uid = String.valueOf(userId);
        TraceVersionStore store = new TraceVersionStore();
        // The version sent with the request is read back from the store rather than taken straight
        // from the argument.
        store.init(context, uid, String.valueOf(version));
        SQLiteDatabase db = DatabaseManager.Companion.getInstance().openDatabase(context);
        if (db == null) {
            return null;
        }
        try {
            JSONArray sent = new JSONArray();
            String[] args = new String[] {uid};
            // Both tables go into the same array, each with its type constant, and the server
            // echoes that type as dataType so write can choose the table.
            try (Cursor cursor = db.rawQuery("select * from remind where userId = ? and syncStatus = 0", args)) {
                new DataUpdateModel().toJson(cursor, sent, TYPE_REMIND);
            }
            try (Cursor cursor = db.rawQuery("select * from grouping where userId = ? and syncStatus = 0", args)) {
                new UpdateGroupModel().toJson(cursor, sent, TYPE_GROUP);
            }
            JSONObject request = new JSONObject().put("userId", uid).put("version", store.getVersion()).put("data", sent);
            // The network exchange comes before any write, so a failed post or an answer that
            // cannot be parsed leaves every row and the stored version as they were.
            JSONObject answer = new JSONObject(post(server + "/sync", request.toString()));
            JSONArray rows = answer.getJSONArray("data");
            ListChangeTracker tracker = new ListChangeTracker();
            // If any row throws JSONException, endTransaction is reached without
            // setTransactionSuccessful, so every row of the answer is rolled back and the version
            // is not advanced. The next sync then asks for the same changes.
            db.beginTransaction();
            try {
                for (int i = 0; i < rows.length(); i++) {
                    write(db, rows.getJSONObject(i), uid, tracker);
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            // The new version is stored and saved only after the rows are committed.
            store.update(answer.getString("version"));
            store.save(context, uid);
            return tracker;
        } catch (IOException | JSONException e) {
            Log.e(TAG, "sync failed", e);
            return null;
        } finally {
            DatabaseManager.Companion.getInstance().closeDatabase(db);
        }
    }

    /**
     * Finds the local row by preID, the clientId the row had when it was sent, together with the
     * user. An existing row is overwritten and counted as an update keyed by serverId; otherwise
     * the row is inserted and counted as an insert.
     */
    private static void write(SQLiteDatabase db, JSONObject item, String uid, ListChangeTracker tracker) throws JSONException {
        JSONObject data = item.getJSONObject("data");
        boolean group = item.getInt("dataType") == TYPE_GROUP;
        String table = group ? "grouping" : "remind";
        String serverId = item.getString("id");
        String version = item.getString("version");
        String[] where = new String[] {item.getString("preID"), uid};
        // A removal deletes the matching row and is not recorded in the tracker.
        if ("remove".equals(item.optString("status"))) {
            db.delete(table, "clientId = ? and userId = ?", where);
            return;
        }
        ContentValues values = group ? new UpdateGroupModel().toValues(data, where[0], serverId, version)
                : new DataUpdateModel().toValues(data, serverId, version);
        // syncStatus 1 keeps the written row out of the next upload, which selects only rows with
        // status 0.
        values.put("syncStatus", 1);
        if (db.update(table, values, "clientId = ? and userId = ?", where) > 0) {
            tracker.putUpdate(serverId);
        } else {
            db.insert(table, null, values);
            tracker.putInsert(serverId);
        }
    }

    /**
     * setDoOutput switches HttpURLConnection to POST. Any status other than 200 raises
     * IOException, and the body is always decoded as UTF-8, whatever headers the server sends.
     */
    private static String post(String address, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        try {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("server answered " + connection.getResponseCode());
            }
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                // read returns -1 at the end of the stream, so the loop stops on any count that is
                // not positive.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    answer.write(buffer, 0, n);
                }
            }
            return answer.toString("UTF-8");
        } finally {
            // disconnect runs even when writing the request or checking the status throws.
            connection.disconnect();
        }
    }
}
