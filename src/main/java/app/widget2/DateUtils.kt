package app.widget2

import android.content.Context
import android.content.SharedPreferences
import app.alarm.RemindModel
import app.course.SharedPrefs
import com.nlf.calendar.Lunar
import com.nlf.calendar.util.HolidayUtil
import pe.RemindDateTimeUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/** Date rules shared by the reminder builders and the widgets. */
object DateUtils {
    private const val WEEKDAYS = "日一二三四五六"

    private fun calendar(date: Date) = Calendar.getInstance().apply { time = date }

    /** "yyyy-MM-dd HH:mm:ss" (also with a "T", fractions of a second, no seconds, or the date alone); null when it does not parse. */
    fun parseDate(text: String?): Date? {
        // T becomes a space, and only 19 characters are kept, so yyyy-MM-ddTHH:mm:ss.SSS becomes
        // yyyy-MM-dd HH:mm:ss.
        val value = text?.replace('T', ' ')?.take(19) ?: return null
        // The length picks the pattern. Strict parsing rejects values such as month 13 instead of
        // rolling them over, and any other length fails.
        val pattern = when (value.length) { 10 -> "yyyy-MM-dd"; 16 -> "yyyy-MM-dd HH:mm"; else -> "yyyy-MM-dd HH:mm:ss" }
        return SimpleDateFormat(pattern, Locale.getDefault()).apply { isLenient = false }.runCatching { parse(value) }.getOrNull()
    }

    /** Monday 00:00 of the date's week. */
    fun findMonday(date: Date): Date = calendar(date).apply {
        // DAY_OF_WEEK runs Sunday 1 … Saturday 7, so (d + 5) % 7 is the days since Monday: Monday
        // 2 gives 0, Sunday 1 gives 6.
        add(Calendar.DAY_OF_MONTH, -((get(Calendar.DAY_OF_WEEK) + 5) % 7))
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.time

    /** 今天, 明天 or 后天 with the time, else the date and time. */
    fun getRelativeDayName(date: Date): String {
        val time = SimpleDateFormat("HH:mm", Locale.getDefault()).format(date)
        // Counted by calendar day from today, so yesterday (-1) falls through to the full date.
        return when (dayDifference(Date(), date)) {
            0 -> "今天 $time"
            1 -> "明天 $time"
            2 -> "后天 $time"
            else -> SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(date)
        }
    }

    /**
     * Both ends are inclusive, to the millisecond.
     */
    fun isDateInRange(date: Date, start: Date, end: Date) = !date.before(start) && !date.after(end)

    /** Whether date's day is after end's day; nothing is after a missing end. */
    fun isAfter(date: Date, end: Date?) = end != null && dayDifference(end, date) > 0

    /**
     * Compares days only, so an earlier time on the same day is not before.
     */
    fun isBefore(date: Date, start: Date) = dayDifference(start, date) < 0

    fun isSameDay(a: Date, b: Date) = dayDifference(a, b) == 0

    fun isLastDayOfMonth(date: Date) = calendar(date).let { it.get(Calendar.DAY_OF_MONTH) == it.getActualMaximum(Calendar.DAY_OF_MONTH) }

    /** Whether the reminder skips this day: a weekend with skipWeekends, a day off with skipStatutoryHolidays. */
    fun isExcluded(remindModel: RemindModel, date: Date): Boolean {
        val c = calendar(date)
        val dayOfWeek = c.get(Calendar.DAY_OF_WEEK)
        if (remindModel.skipWeekends == 1 && (dayOfWeek == Calendar.SATURDAY || dayOfWeek == Calendar.SUNDAY)) return true
        // Calendar months are 0-based; the holiday lookup takes 1 to 12.
        val holiday = HolidayUtil.getHoliday(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH))
        // A holiday entry with isWork is a working day, so it is not skipped.
        return remindModel.skipStatutoryHolidays == 1 && holiday != null && !holiday.isWork
    }

    /** Calendar days from start to end (negative when end's day is earlier); 0 without an end. */
    fun dayDifference(start: Date, end: Date?): Int {
        if (end == null) return 0
        // Adding the zone and DST offsets counts days at local midnight: 23:00 and 01:00 the next
        // day differ by 1.
        fun day(date: Date) = calendar(date).let { TimeUnit.MILLISECONDS.toDays(it.timeInMillis + it.get(Calendar.ZONE_OFFSET) + it.get(Calendar.DST_OFFSET)) }
        return (day(end) - day(start)).toInt()
    }

    /**
     * Compares calendar years only, so December to January of the next year is 1.
     */
    fun differenceInYears(start: Date, end: Date) = calendar(end).get(Calendar.YEAR) - calendar(start).get(Calendar.YEAR)

    fun isDateTimeRange(dateTime: String, start: Date, end: Date) = isDateInRange(RemindDateTimeUtils.convertToDate(dateTime), start, end)

    /** "yyyy-MM-dd", or the lunar month and day (正月初一). */
    fun formatDate(date: Date, isLunar: Boolean): String = if (isLunar) Lunar.fromDate(date).let { "${it.monthInChinese}月${it.dayInChinese}" }
        else SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date)

    fun getCurrentYearMonth(): String = SimpleDateFormat("yyyy年M月", Locale.getDefault()).format(Date())

    /** The weekday character (日, 一 … 六) of the day offset days after date. */
    fun getWeekdayChar(date: Date, offset: Int) = WEEKDAYS[(calendar(date).get(Calendar.DAY_OF_WEEK) - 1 + offset) % 7].toString()

    fun getFirstDayOfWeek(context: Context) = getFirstDayOfWeekFromPrefs(SharedPrefs.getSharedPreferences(context))

    /** The first day of the week the user chose, 0 for Sunday … 6; Monday when unset. Flutter keeps ints as longs. */
    fun getFirstDayOfWeekFromPrefs(sp: SharedPreferences) = sp.getLong("flutter.firstDayOfWeek", 1L).toInt()
}
