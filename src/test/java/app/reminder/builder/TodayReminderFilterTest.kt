/*
 * Checks that TodayReminderFilter keeps only the reminders falling within today, both ends of the
 * day included, in time order.
 */
package app.reminder.builder

import app.alarm.remind
import org.junit.Assert.assertEquals
import org.junit.Test
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class TodayReminderFilterTest {
    @Test
    fun keepsTodayFromMidnightTo235959Sorted() {
        val day = { offset: Int -> SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, offset) }.time) }
        val list = listOf(
            remind("${day(0)} 23:59:59", 1, clientId = "late").copy(opType = 2),
            remind("${day(1)} 00:00:00", 1, clientId = "tomorrow").copy(opType = 2),
            remind("${day(-1)} 00:00:00", 1, clientId = "daily"))
        // Late at 23:59:59 stays and tomorrow at 00:00:00 goes; the daily series started yesterday
        // shows as today's 00:00 time and sorts first.
        assertEquals(listOf("daily ${day(0)} 00:00", "late ${day(0)} 23:59"),
            TodayReminderFilter().filterToday(list).map { "${it.clientId} ${it.startDateTime.take(16)}" })
    }
}
