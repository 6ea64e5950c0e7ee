package pe

import app.widget2.DateUtils
import java.util.Calendar
import java.util.Date

/** Whether a date falls on a repeat of the given interval, counted from the start. */
object DateCalculus {
    fun isIntervalDay(start: Date, date: Date, interval: Int) = DateUtils.dayDifference(start, date) % interval == 0

    /** Weeks run Sunday to Saturday. */
    fun isIntervalWeek(start: Date, date: Date, interval: Int): Boolean {
        val dayOfWeek = Calendar.getInstance().apply { time = start }.get(Calendar.DAY_OF_WEEK) - 1
        return Math.floorDiv(DateUtils.dayDifference(start, date) + dayOfWeek, 7) % interval == 0
    }

    fun isIntervalMonth(start: Date, date: Date, interval: Int): Boolean {
        val s = Calendar.getInstance().apply { time = start }
        val d = Calendar.getInstance().apply { time = date }
        val months = (d.get(Calendar.YEAR) - s.get(Calendar.YEAR)) * 12 + d.get(Calendar.MONTH) - s.get(Calendar.MONTH)
        return months % interval == 0
    }

    fun isIntervalYear(startYear: Int, year: Int, interval: Int) = (year - startYear) % interval == 0
}
