/*
 * Checks that an empty tracker gives null ids. It also checks that a later put for an id replaces
 * its type without adding an entry, keeping first-put order in the ampersand-joined string.
 */
package app.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ListChangeTrackerTest {
    @Test
    public void lastPutWinsAndIdsJoinWithAmpersands() {
        ListChangeTracker tracker = new ListChangeTracker();
        assertNull(tracker.toIds());
        tracker.putInsert("a");
        tracker.putUpdate("b");
        tracker.putUpdate("a");
        assertEquals(Integer.valueOf(ListChangeTracker.TYPE_UPDATE), tracker.getType("a"));
        assertEquals(2, tracker.size());
        assertEquals("id=a&id=b", tracker.toIds());
    }
}
