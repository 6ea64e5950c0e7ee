package countdown

import app.alarm.CountdownModel
import app.widget2.DateUtils
import com.nlf.calendar.Lunar
import com.nlf.calendar.LunarMonth
import java.util.Calendar
import java.util.Date

/**
 * Countdowns as the widgets show them: a repeating one moves to its next date on or after today (a
 * lunar one by the lunar calendar, once a year).
 */
class CountdownBuilder {
    fun build(events: List<CountdownModel>, now: Date): List<CountdownModel> =
        events.map { if (it.isRepeat) it.withDate(nextDate(it, now)) else it }

    private fun nextDate(event: CountdownModel, now: Date): Date {
        if (event.isLunar) {
            val lunar = Lunar.fromDate(event.date())
            var year = Lunar.fromDate(now).year
            // a leap month counts as its plain month; day 30 falls back to the 29th in a short month
            val month = Math.abs(lunar.month)
            while (true) {
                val day = minOf(lunar.day, LunarMonth.fromYm(year, month).dayCount)
                val solar = Lunar.fromYmd(year++, month, day).solar
                val date = Calendar.getInstance().apply { clear(); set(solar.year, solar.month - 1, solar.day) }.time
                if (!DateUtils.isBefore(date, now)) return date
            }
        }
        val field = when (event.recurrenceOptionType) {
            2, 3 -> Calendar.WEEK_OF_YEAR
            4, 5 -> Calendar.MONTH
            6, 7 -> Calendar.YEAR
            else -> Calendar.DAY_OF_MONTH
        }
        // each step counts from the countdown's own date, so a month end clamped once is not carried on
        val start = event.date()
        val next = Calendar.getInstance()
        var steps = 0
        do {
            next.time = start
            next.add(field, event.interval * steps++)
        } while (DateUtils.isBefore(next.time, now))
        return next.time
    }
}
