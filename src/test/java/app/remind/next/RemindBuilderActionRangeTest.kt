package app.remind.next

import app.alarm.RemindModel
import app.alarm.remind
import org.junit.Assert.assertEquals
import org.junit.Test
import pe.RemindDateTimeUtils

class RemindBuilderActionRangeTest {
    /** The days model falls on from the first to the last day given. */
    private fun days(model: RemindModel, first: String, last: String) = RemindBuilderActionRange().expandRepeats(arrayListOf(model),
        RemindDateTimeUtils.convertToDate(first), RemindDateTimeUtils.convertToDate("$last 23:59:59"), false).map { it.startDateTime.take(10) }

    @Test
    fun expandsDailyRepeats() {
        // Option 9 with frequency 1 repeats daily. Interval 2 gives every other day, and
        // deleteDateTime drops the 03-05 occurrence alone.
        val byInterval = remind("2023-03-01 08:00:00", 9).copy(interval = 2, deleteDateTime = "2023-03-05 08:00:00")
        // 03-01, 03-03, then 03-07: the step stays on the two-day grid across the dropped day. The
        // last day counts through 23:59:59.
        assertEquals(listOf("2023-03-01", "2023-03-03", "2023-03-07", "2023-03-09"), days(byInterval, "2023-03-01", "2023-03-10"))
        // Legal work days: the Spring Festival days off are left out, its make-up weekend kept
        assertEquals(listOf("2023-01-20", "2023-01-28", "2023-01-29", "2023-01-30"),
            days(remind("2023-01-01 09:00:00", 8), "2023-01-20", "2023-01-30"))
        // Skipping weekends and days off leaves out the make-up weekend too
        val skipping = remind("2023-01-20 09:00:00", 9).copy(skipWeekends = 1, skipStatutoryHolidays = 1)
        assertEquals(listOf("2023-01-20", "2023-01-30"), days(skipping, "2023-01-20", "2023-01-30"))
    }

    @Test
    fun expandsWeeklyRepeats() {
        // 2023-01-06 is a Friday. The weekend is skipped and Monday 09 and Tuesday 10 follow.
        assertEquals(listOf("2023-01-06", "2023-01-09", "2023-01-10"), days(remind("2023-01-06 09:00:00", 2), "2023-01-06", "2023-01-10"))
        val multiSelect = remind("2023-01-02 09:00:00", 9, 2).copy(interval = 2, daysOfWeek = arrayListOf(1, 3))
        // Every second week on days 1 and 3, Monday and Wednesday. The week of 01-09 is passed
        // over.
        assertEquals(listOf("2023-01-02", "2023-01-04", "2023-01-16", "2023-01-18"), days(multiSelect, "2023-01-01", "2023-01-22"))
    }

    @Test
    fun expandsMonthlyRepeats() {
        val onThe31st = remind("2023-01-31 09:00:00", 9, 3).copy(dayOfMonth = arrayListOf(31), lastDay = 1)
        // lastDay=1 moves the 31st to a shorter month's last day: 02-28, 04-30.
        assertEquals(listOf("2023-01-31", "2023-02-28", "2023-03-31", "2023-04-30"), days(onThe31st, "2023-01-01", "2023-04-30"))
        // Without that, option 4 skips months that have no 31st.
        assertEquals(listOf("2023-01-31", "2023-03-31"), days(remind("2023-01-31 09:00:00", 4), "2023-01-01", "2023-04-30"))
        // 2023-01-10 is the second Tuesday. The next ones are 02-14 and 03-14.
        assertEquals(listOf("2023-01-10", "2023-02-14", "2023-03-14"), days(remind("2023-01-10 09:00:00", 5), "2023-01-01", "2023-03-31"))
    }

    @Test
    fun expandsYearlyRepeats() {
        assertEquals(listOf("2023-03-15"), days(remind("2020-03-15 09:00:00", 6), "2023-01-01", "2023-12-31"))
        // a range across New Year: the day before the range is skipped, the one after it kept
        assertEquals(listOf("2024-01-05"), days(remind("2020-01-05 09:00:00", 6), "2023-12-25", "2024-02-14"))
        // 2022-02-01 and 2023-01-22 are both the first day of the lunar year.
        assertEquals(listOf("2023-01-22"), days(remind("2022-02-01 09:00:00", 7), "2023-01-01", "2023-12-31"))
    }
}
