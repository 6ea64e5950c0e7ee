/*
 * Encodes a RemindModel with JsonUtils and decodes the text as a RemindStatusModel. The expected
 * value shows id 7, the reminders [0, 15] and remindStatus 1 surviving the round trip.
 */
package app.widget2

import app.alarm.RemindStatusModel
import app.alarm.remind
import org.junit.Assert.assertEquals
import org.junit.Test

class JsonUtilsTest {
    @Test
    fun remindModelToJsonAndBackAsRemindStatus() {
        val model = remind("2023-01-02 09:00:00", 3, 2, "c1").copy(id = 7, reminders = arrayListOf(0, 15), remindStatus = 1)
        assertEquals(RemindStatusModel(7, "2023-01-02 09:00:00", arrayListOf(0, 15), 2, "u", "c1", 3, "c1", 1, 1),
            JsonUtils.INSTANCE.decodeRemindStatus(JsonUtils.INSTANCE.encodeRemindModel(model)))
    }
}
