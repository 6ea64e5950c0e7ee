/*
 * Runs DataSyncEngine.runSync against a local SyncServer, with user 7 and the server's address
 * stored in shared preferences. Unsynced local rows are expected back with server ids, and
 * server-side changes are expected in the database. A removal is expected to be uploaded as
 * "remove" and the stored version never to decrease. A bad address, a stopped server or no user
 * must make runSync return null with nothing changed.
 */
package app.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import app.course.SharedPrefs;
import app.remind.DatabaseManager;

import net.sqlcipher.database.SQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.SyncServer;

@RunWith(RobolectricTestRunner.class)
public class DataSyncEngineTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = SharedPrefs.INSTANCE.getSharedPreferences(context);
    private SyncServer server;
    private String url;

    @Before
    public void setUp() throws Exception {
        // A fresh server for each test; its address is known only once start returns it.
        server = new SyncServer(0);
        url = server.start();
        // commit writes synchronously, so runSync sees both values.
        prefs.edit().putString("flutter.userId", "7").putString(DataSyncEngine.KEY_SERVER, url).commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Writes a row in the unsynced state, with an empty serverId and syncStatus 0; remind rows get
     * a title, other tables a name.
     */
    private void insert(String table, String clientId, int opType) {
        ContentValues values = new ContentValues();
        values.put(table.equals("remind") ? "title" : "name", "Buy milk");
        values.put("clientId", clientId);
        values.put("userId", "7");
        values.put("serverId", "");
        values.put("syncStatus", 0);
        values.put("opType", opType);
        SQLiteDatabase db = DatabaseManager.Companion.getInstance().openDatabase(context);
        db.insert(table, null, values);
        db.close();
    }

    /**
     * The first matching value as a string, or null when no row has that clientId.
     */
    private String column(String table, String clientId, String column) {
        SQLiteDatabase db = DatabaseManager.Companion.getInstance().openDatabase(context);
        try (Cursor cursor = db.rawQuery("select " + column + " from " + table + " where clientId = ?", new String[]{clientId})) {
            return cursor.moveToNext() ? cursor.getString(0) : null;
        } finally {
            db.close();
        }
    }

    /**
     * Sends the given rows to the server as user 7 with version "0" and returns the data array of
     * its answer; used both to plant server-side changes and to read what it holds.
     */
    private JSONArray serverRows(JSONArray sent) throws Exception {
        return server.sync(new JSONObject().put("userId", "7").put("version", "0").put("data", sent)).getJSONArray("data");
    }

    @Test
    public void localRowsGoUpAndComeBackWithServerIds() throws Exception {
        insert("remind", "c1", 1);
        insert("grouping", "g1", 1);
        // A blank clientId; the two-row count below shows that this row is not uploaded.
        insert("remind", " ", 1);

        ListChangeTracker tracker = DataSyncEngine.runSync(context, 0L);

        String serverId = column("remind", "c1", "serverId");
        // The uploaded reminder is tracked as an update under its new server id.
        assertEquals(Integer.valueOf(ListChangeTracker.TYPE_UPDATE), tracker.getType(serverId));
        // The group row's version equals the per-user version saved under .version-7.
        assertEquals(prefs.getString(".version-7", null), column("grouping", "g1", "version"));
        assertEquals("1", column("remind", "c1", "syncStatus"));
        assertTrue(column("grouping", "g1", "serverId").length() > 0);
        JSONArray rows = serverRows(new JSONArray());
        assertEquals(2, rows.length());
        assertEquals(serverId, rows.getJSONObject(0).getString("id"));
        assertEquals("Buy milk", rows.getJSONObject(0).getJSONObject("data").getString("title"));
    }

    @Test
    public void aRowChangedOnTheServerLandsInTheDatabase() throws Exception {
        JSONObject data = new JSONObject().put("title", "From the web").put("clientId", "c9").put("userId", "7");
        // Plants a remind change for clientId c9 on the server before the device syncs.
        serverRows(new JSONArray().put(new JSONObject().put("dataType", DataSyncEngine.TYPE_REMIND).put("preID", "c9").put("data", data)));

        ListChangeTracker tracker = DataSyncEngine.runSync(context, 0L);

        assertEquals("From the web", column("remind", "c9", "title"));
        // A row the device lacked is tracked as an insert.
        assertEquals(Integer.valueOf(ListChangeTracker.TYPE_INSERT), tracker.getType(column("remind", "c9", "serverId")));
    }

    @Test
    public void aRemovalIsSentAsOne() throws Exception {
        insert("remind", "c3", 3);

        DataSyncEngine.runSync(context, 0L);

        JSONObject sent = serverRows(new JSONArray()).getJSONObject(0);
        assertEquals("remove", sent.getString("status"));
        assertEquals(3, sent.getJSONObject("data").getInt("opType"));
        // A null title means no row with c3 remains locally.
        assertNull(column("remind", "c3", "title"));
    }

    @Test
    public void theVersionOnlyMovesForward() throws Exception {
        // A stored version larger than the server's must stay after the sync, while the upload
        // still marks the row synced.
        prefs.edit().putString(".version-7", "9999999999999").commit();
        insert("remind", "c1", 1);

        DataSyncEngine.runSync(context, 0L);

        assertEquals("9999999999999", prefs.getString(".version-7", null));
        assertEquals("1", column("remind", "c1", "syncStatus"));
    }

    @Test
    public void noUserNoServerOrAnErrorAnswerChangesNothing() throws Exception {
        insert("remind", "c1", 1);
        // A path the server does not serve gives an error answer; the runs after it use a stopped
        // server and then no signed-in user.
        prefs.edit().putString(DataSyncEngine.KEY_SERVER, url + "/missing").commit();
        assertNull(DataSyncEngine.runSync(context, 0L));
        server.stop();
        prefs.edit().putString(DataSyncEngine.KEY_SERVER, url).commit();
        assertNull(DataSyncEngine.runSync(context, 0L));
        prefs.edit().remove("flutter.userId").commit();
        assertNull(DataSyncEngine.runSync(context, 0L));

        // None of the three runs touched the row or saved a version.
        assertEquals("", column("remind", "c1", "serverId"));
        assertEquals("0", column("remind", "c1", "syncStatus"));
        assertNull(prefs.getString(".version-7", null));
    }
}
