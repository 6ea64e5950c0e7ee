/*
 * Feeds RemindBuilder a January 2030 window and five one-off reminders, then reads its list in
 * default and in sorted order.
 */
package app.remind.hash

import app.alarm.remind
import org.junit.Assert.assertEquals
import org.junit.Test
import sort.RemindSorter

class RemindBuilderTest {
    @Test
    fun keepsEachReminderOncePerMinuteAndListsTheRange() {
        val builder = RemindBuilder("2030-01-01 00:00:00", "2030-01-31 23:59:59")
        builder.init(listOf(
            remind("2030-01-05 09:00:00", clientId = "a").copy(title = "first"),
            remind("2030-01-05 09:00:00", clientId = "a").copy(title = "second"),
            // a delayed reminder also comes at its delay time
            remind("2030-01-06 09:00:00", clientId = "b").copy(delay = "2030-01-06 10:00:00"),
            remind("2030-02-01 09:00:00", clientId = "c"),
            remind("2020-01-01 09:00:00", clientId = "d")), false)
        // The default order is latest first. The two "a" entries at one minute merge, keeping the
        // later title; delayed b appears at both times; c and d outside the window are dropped.
        assertEquals(listOf("b 2030-01-06 10:00", "b 2030-01-06 09:00", "a 2030-01-05 09:00"),
            builder.toList().map { "${it.clientId} ${it.startDateTime.take(16)}" })
        assertEquals("second", builder.toList()[2].title)
        // With forSort(2) and true, the order is earliest first and b shows only at its delay
        // time.
        assertEquals(listOf("a 2030-01-05 09:00", "b 2030-01-06 10:00"),
            builder.toList(RemindSorter.forSort(2), true).map { "${it.clientId} ${it.startDateTime.take(16)}" })
    }
}
