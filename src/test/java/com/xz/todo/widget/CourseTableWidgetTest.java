package com.xz.todo.widget;

import static com.xz.todo.widget.WidgetTestData.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.xz.todo.R;
import com.xz.todo.widget.course.CourseTableAppWidgetProvider;

import app.coursetable.CourseTableDataManager;
import com.xz.todo.widget.course.models.CourseScheduleModel;
import course.widget.CourseTableRemoteViewsFactory;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import androidx.work.WorkManager;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.Calendar;
/**
 * Draws a course table widget for a course that began seven days ago and has one subject on
 * today's weekday. It steps the widget forward and back a week through its arrow buttons and
 * checks the shown week each time. The rows factory must then show the subject only in its second
 * period and only in the weeks it is not left out of. The test also checks the update work the
 * widget schedules, and a week schedule loaded straight from the data manager.
 */
@RunWith(RobolectricTestRunner.class)

public class CourseTableWidgetTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Polls up to 500 times, about five seconds: it idles the main looper and returns once tv_week
     * shows exactly the wanted week. Any non-empty text would not do, because the old week stays
     * drawn until the redraw lands.
     */
    private View awaitWeek(ShadowAppWidgetManager widgets, int id, String week) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            View view = widgets.getViewFor(id);
            if (view != null && text(view, R.id.tv_week).equals(week)) {
                return view;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("week " + week + " not drawn");
    }

    @Test
    public void drawsTheWeeksSubjectsAndMovesTheWeek() throws Exception {
        WidgetTestData.signIn(app, true);
        // Maps Calendar's Sunday=1..Saturday=7 to Monday=1..Sunday=7. For example, Monday (2)
        // gives 7 % 7 + 1 = 1, and Sunday (1) gives 6 + 1 = 7.
        int weekday = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
        // A start date seven days back puts today in the second week. The two entries of
        // courseTimeList become the factory's two rows.
        WidgetTestData.insert(app, "course", "name", "大三上", "clientId", "k1", "userId", WidgetTestData.USER, "isDeleted", 0,
                "startDateTime", WidgetTestData.day(-7) + " 00:00:00", "endDateTime", WidgetTestData.day(140) + " 00:00:00", "weekCount", 20,
                "courseTimeList", "{\"1\":[\"8:00\",\"8:45\"],\"2\":[\"8:55\",\"9:40\"]}");
        WidgetTestData.insert(app, "subject", "name", "高数", "color", "#FF0000", "courseId", "k1", "userId", WidgetTestData.USER,
                "isDeleted", 0, "repeat", "{\"" + weekday + "\":[2]}", "blacklist", "{\"" + weekday + "\":[3]}");
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(CourseTableAppWidgetProvider.class, R.layout.layout_course_table_widget);

        // The week is drawn off the main thread, so it is waited for rather than read at once.
        View view = awaitWeek(widgets, id, "第2周");
        assertEquals("大三上", text(view, R.id.tv_course_name));
        // Creating the widget must leave exactly one unique work named CourseTableUpdate. get()
        // blocks on the future.
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosForUniqueWork("CourseTableUpdate").get().size());
        view.findViewById(R.id.iv_next).performClick();
        view = awaitWeek(widgets, id, "第3周");
        int[] days = {R.id.tv_monday_course, R.id.tv_tuesday_course, R.id.tv_wednesday_course, R.id.tv_thursday_course,
                R.id.tv_friday_course, R.id.tv_saturday_course, R.id.tv_sunday_course};
        // The factory is given an empty Intent. onCreate loads the rows for the week the widget
        // currently shows, here week 3.
        CourseTableRemoteViewsFactory rows = new CourseTableRemoteViewsFactory(app, new Intent());
        rows.onCreate();
        assertEquals("", text(rows.getViewAt(1).apply(app, null), days[weekday - 1])); // left out in week 3
        // Steps back to week 2 before onDataSetChanged, because the factory's rows follow the week
        // the widget shows.
        view.findViewById(R.id.iv_previous).performClick();
        awaitWeek(widgets, id, "第2周");

        rows.onDataSetChanged();
        // One row per period in courseTimeList.
        assertEquals(2, rows.getCount());
        View second = rows.getViewAt(1).apply(app, null);
        // The stored time "8:55" comes back zero-padded as "08:55".
        assertEquals("08:55\n09:40", text(second, R.id.tv_course_time));
        assertEquals("高数", text(second, days[weekday - 1]));
        assertEquals("", text(rows.getViewAt(0).apply(app, null), days[weekday - 1]));
        // getWeekSchedule is a Kotlin suspend function. From Java it is called inside runBlocking,
        // with the lambda's continuation passed as its last argument.
        CourseScheduleModel week5 = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, done) -> new CourseTableDataManager(app).getWeekSchedule(5, done));
        assertEquals(5, week5.getCurrentWeek());
    }
}
