/*
 * Asks RemindNextCalculator for the time after one occurrence of a series. The helper records that
 * occurrence's RemindBuilder key as already handled and cuts the answer to the minute.
 */
package app.remind.next

import app.alarm.RemindModel
import app.alarm.remind
import app.remind.hash.RemindBuilder
import org.junit.Assert.assertEquals
import org.junit.Test
import pe.RemindDateTimeUtils

class RemindNextCalculatorTest {
    /** The next time after the occurrence at current. */
    private fun next(model: RemindModel, current: String) = RemindNextCalculator().nextRemindTime(
        hashSetOf(RemindBuilder.Companion.toKey(model.masterId, current)), model, RemindDateTimeUtils.convertToDate(current))?.take(16)

    @Test
    fun nextTimeForEachRepeatKind() {
        // From Friday 2023-01-06, kind 1 gives Saturday and kind 2 skips to Monday; kind 3 goes
        // from Monday 2023-01-02 to the next Monday.
        assertEquals("2023-01-07 09:00", next(remind("2023-01-02 09:00:00", 1), "2023-01-06 09:00:00"))
        assertEquals("2023-01-09 09:00", next(remind("2023-01-02 09:00:00", 2), "2023-01-06 09:00:00"))
        assertEquals("2023-01-09 09:00", next(remind("2023-01-02 09:00:00", 3), "2023-01-02 09:00:00"))
        // From 2023-01-31, kind 4 passes over February, which has no 31st.
        assertEquals("2023-03-31 09:00", next(remind("2023-01-31 09:00:00", 4), "2023-01-31 09:00:00"))
        // 2023-01-10 and 2023-02-14 are each the second Tuesday of their month.
        assertEquals("2023-02-14 09:00", next(remind("2023-01-10 09:00:00", 5), "2023-01-10 09:00:00"))
        assertEquals("2024-03-15 09:00", next(remind("2020-03-15 09:00:00", 6), "2023-03-15 09:00:00"))
        assertEquals("2024-02-10 09:00", next(remind("2022-02-01 09:00:00", 7), "2023-01-22 09:00:00"))
        // The Spring Festival days off are passed over up to the make-up Saturday
        assertEquals("2023-01-28 09:00", next(remind("2023-01-01 09:00:00", 8), "2023-01-20 09:00:00"))
    }

    @Test
    fun nextTimeForCustomRepeats() {
        // Every three days counts from the start 2023-03-01, so after 03-02 the next time is
        // 03-04.
        assertEquals("2023-03-04 09:00", next(remind("2023-03-01 09:00:00", 9).copy(interval = 3), "2023-03-02 09:00:00"))
        val weekly = remind("2023-01-02 09:00:00", 9, 2).copy(interval = 2, daysOfWeek = arrayListOf(1, 3))
        // Every second week on Monday and Wednesday: after Wednesday 2023-01-04 the week of 01-09
        // is skipped, giving Monday 01-16.
        assertEquals("2023-01-16 09:00", next(weekly, "2023-01-04 09:00:00"))
        val monthly = remind("2023-01-15 09:00:00", 9, 3).copy(interval = 2, dayOfMonth = arrayListOf(15))
        assertEquals("2023-03-15 09:00", next(monthly, "2023-01-15 09:00:00"))
        val yearly = remind("2021-03-15 09:00:00", 9, 4).copy(interval = 2, monthOfYear = 3, dayOfMonth = arrayListOf(15))
        assertEquals("2025-03-15 09:00", next(yearly, "2023-03-15 09:00:00"))
    }
}
