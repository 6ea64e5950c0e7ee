/*
 * Maps a course row into the widget's CourseTableInfo with yyyy-MM-dd dates, and each subject into
 * a WidgetSubjectModel whose repeat and blacklist JSON become weekday-to-list maps.
 */
package app.coursetable

import app.alarm.CourseModel
import app.alarm.SubjectModel
import com.xz.todo.widget.course.models.CourseScheduleModel
import com.xz.todo.widget.course.models.CourseTableInfo
import com.xz.todo.widget.course.models.WidgetSubjectModel
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** A course row and its subjects as the widget's schedule, showing the given date. */
object CourseScheduleConverter {
    private fun byDay(json: String?): Map<Int, List<Int>> {
        // Null or malformed JSON gives an empty map. Otherwise keys are read as integers and
        // values as int arrays, so {"1": [1, 2]} becomes {1=[1, 2]}.
        val obj = runCatching { JSONObject(json ?: "") }.getOrNull() ?: return emptyMap()
        return obj.keys().asSequence().associate { key ->
            key.toInt() to obj.getJSONArray(key).let { array -> List(array.length()) { array.getInt(it) } }
        }
    }

    fun convert(course: CourseModel, subjects: List<SubjectModel>, date: Date): CourseScheduleModel {
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        // Dates lose their time of day here; a null courseTimeList reaches the widget as "".
        val info = CourseTableInfo(
            course.id.toLong(), course.name, format.format(course.startDate), format.format(course.endDate),
            course.weekCount, course.clientId, "", course.courseTimeList ?: ""
        )
        val widgetSubjects = subjects.map { WidgetSubjectModel(it.name ?: "", it.color ?: "", byDay(it.repeat), byDay(it.blacklist)) }
        return CourseScheduleModel(info, widgetSubjects, date)
    }
}
