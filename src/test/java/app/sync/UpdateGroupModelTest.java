/*
 * Checks how UpdateGroupModel turns group rows from a cursor into JSON entries and turns one
 * entry's data back into ContentValues. Both rows are written to the array. The opType 1 row goes
 * out with an empty status. The opType 3 row goes out with status "remove", is left out of the
 * returned count, and its clientId c2 maps to 2 in getGroupIds.
 */
package app.sync;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.MatrixCursor;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpdateGroupModelTest {
    /**
     * MatrixCursor pairs these names with each addRow's values by position, so the two lists must
     * stay in the same order.
     */
    private static final String[] COLUMNS = {"name", "color", "fullTextColor", "clientId", "serverId", "createDateTime",
            "modifyPointingDate", "opType", "orderId", "userId", "version", "syncStatus", "parentId", "isDefault"};

    @Test
    public void removalsAreSentButNotCountedAndValuesComeBack() throws Exception {
        MatrixCursor cursor = new MatrixCursor(COLUMNS);
        cursor.addRow(new Object[]{"Work", "#ff0000", "", "c1", "s1", "t", "t", 1, 0, "7", "1", 0, "0", 0});
        cursor.addRow(new Object[]{"Old", "#00ff00", null, "c2", "s2", "t", "t", 3, 1, "7", "1", 0, "0", 0});
        UpdateGroupModel model = new UpdateGroupModel();
        JSONArray array = new JSONArray();

        // Two entries are written but only one is counted, because the removal row is not included
        // in the return value.
        assertEquals(1, model.toJson(cursor, array, 2));
        cursor.close();
        assertEquals("", array.getJSONObject(0).getString("status"));
        assertEquals("remove", array.getJSONObject(1).getString("status"));
        assertEquals(Integer.valueOf(2), model.getGroupIds().get("c2"));

        JSONObject data = array.getJSONObject(0).getJSONObject("data");
        // The serverId passed in (s9) replaces the s1 in the data, and the row's empty
        // fullTextColor reads back as null.
        ContentValues values = model.toValues(data, "c1", "s9", "5");
        assertEquals("s9", values.getAsString("serverId"));
        assertEquals(null, values.getAsString("fullTextColor"));
        assertEquals(Integer.valueOf(1), values.getAsInteger("opType"));
    }
}
