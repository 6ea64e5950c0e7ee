/*
 * Under Robolectric, saves one date for client id 42 and reads it back with the list of stored
 * ids. It then removes the date and expects both the presence check and the lookup to report
 * nothing.
 */
package app.course.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.robolectric.RuntimeEnvironment;

import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CourseScheduleStorageManagerTest {
    @Test
    public void storesADatePerClientId() {
        CourseScheduleStorageManager storage = new CourseScheduleStorageManager(RuntimeEnvironment.getApplication());
        // The 123 milliseconds make the equality fail if storage drops sub-second precision.
        Date date = new Date(1700000000123L);
        storage.saveCourseDate("42", date);
        assertEquals(date, storage.getCourseDate("42"));
        assertEquals(List.of("42"), storage.getAllStoredClientIds());
        storage.removeCourseDate("42");
        assertFalse(storage.hasCourseDate("42"));
        assertNull(storage.getCourseDate("42"));
    }
}
