package widgetdata

import android.content.Context
import androidx.collection.ArrayMap
import app.alarm.RemindModel
import app.remind.next.RemindBuilderActionRange
import java.util.Calendar

/**
 * Reminders of the weeks around this month, repeats expanded, keyed by day (yyyy-MM-dd): enough for
 * the week, day, month and calendar widgets.
 */
object WidgetDataLoader {
    fun loadData(context: Context): ArrayMap<String, ArrayList<RemindModel>> {
        val start = Calendar.getInstance()
        start.set(Calendar.DAY_OF_MONTH, 1)
        start.add(Calendar.DAY_OF_MONTH, -7)
        val end = Calendar.getInstance()
        end.set(Calendar.DAY_OF_MONTH, end.getActualMaximum(Calendar.DAY_OF_MONTH))
        end.add(Calendar.DAY_OF_MONTH, 14)
        val list = RemindBuilderActionRange().query(context, start.time, end.time, false)
        val data = ArrayMap<String, ArrayList<RemindModel>>()
        for (remind in list) {
            data.getOrPut(remind.startDateTime.take(10)) { ArrayList() }.add(remind)
        }
        return data
    }
}
