package pe

import app.widget2.DateUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Reminder date-time text ("yyyy-MM-dd HH:mm:ss") to dates and back. */
class RemindDateTimeUtils {
    companion object {
        /** Text that does not parse stands for now. */
        fun convertToDate(text: String?): Date = DateUtils.parseDate(text) ?: Date()

        fun formatDate(date: Date): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(date)

        fun formatMillis(millis: Long) = formatDate(Date(millis))

        /** Whether dateTime lies from start to end, both ends counted. */
        fun isInRange(start: String, end: String, dateTime: String) =
            DateUtils.isDateInRange(convertToDate(dateTime), convertToDate(start), convertToDate(end))

        fun max(a: Date, b: Date) = if (a.after(b)) a else b

        /** Calendar days from b back to a: negative when a's day is before b's. */
        fun daysBetween(a: Date, b: Date) = DateUtils.dayDifference(b, a)
    }
}
