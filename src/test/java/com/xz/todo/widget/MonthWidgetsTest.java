/*
 * Exercises three widgets that share reminder data. The month widget marks days that have
 * reminders and lists the selected day. The calendar view reuses the month layout but hides its
 * list and empty text. The day view lists today. Helpers locate a day's cell in the month grid and
 * read a list's first row. Two further tests check that the default background fills a measured
 * widget, and that tapping the date opens the day of the most recent drawing.
 */
package com.xz.todo.widget;

import static com.xz.todo.widget.WidgetTestData.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.graphics.RectF;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.xz.todo.R;
import com.xz.todo.widget.month.MonthAppWidgetProvider;
import com.xz.todo.widget.view.calendar.CalendarViewAppWidgetProvider;
import com.xz.todo.widget.view.day.DayViewAppWidgetProvider;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MonthWidgetsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Manager and shadow are shared by every test: the real manager feeds options back into
     * providers, and the shadow creates widgets and reads their views.
     */
    private final AppWidgetManager manager = AppWidgetManager.getInstance(app);
    private final ShadowAppWidgetManager widgets = shadowOf(manager);

    /** The grid cell of today moved by days (weeks start on Monday, the default first day). */
    private static View cell(View root, int days) {
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        // The first term is the Monday-based column of the 1st (Monday 0 .. Sunday 6); adding the
        // day of the month minus one gives the cell index. For example, a 1st on Wednesday (4)
        // gives 9 % 7 = 2, so the 10th is index 11: row 1, column 4. The moved day must be in the
        // current month.
        int index = (first.get(Calendar.DAY_OF_WEEK) + 5) % 7 + day.get(Calendar.DAY_OF_MONTH) - 1;
        // The grid's children are week rows of seven cells each.
        ViewGroup row = (ViewGroup) ((ViewGroup) root.findViewById(R.id.layout_grid)).getChildAt(index / 7);
        return row.getChildAt(index % 7);
    }

    private static String firstRow(View root) {
        LinearLayout list = root.findViewById(R.id.layout_list);
        // Returns "" for an empty list, so a missing row fails the equality check rather than
        // throwing.
        return list.getChildCount() == 0 ? "" : text(list.getChildAt(0), R.id.tv_name);
    }

    @Test
    public void monthCalendarAndDayViewsShowTheDaysReminders() {
        WidgetTestData.signIn(app, true);
        // Picks the other day as tomorrow, or as yesterday on the month's last day, so both days
        // lie in the current month's grid and cell() can find them.
        boolean tomorrowInMonth = Calendar.getInstance().get(Calendar.DAY_OF_MONTH) < Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
        int other = tomorrowInMonth ? 1 : -1;
        WidgetTestData.addRemind(app, "today", WidgetTestData.day(0) + " 09:00:00");
        WidgetTestData.addRemind(app, "other", WidgetTestData.day(other) + " 09:00:00");

        int month = widgets.createWidget(MonthAppWidgetProvider.class, R.layout.layout_month_widget);
        View view = widgets.getViewFor(month);
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH)), text(cell(view, 0), R.id.tv_day));
        // The mark shows because today has a reminder.
        assertEquals(View.VISIBLE, cell(view, 0).findViewById(R.id.tv_mark).getVisibility());
        assertEquals("today", firstRow(view));
        // a tap selects the other day, and the options change draws its reminders
        cell(view, other).performClick();
        // Runs the click's work queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        // Called directly so the provider redraws for the day the tap selected.
        widgets.getAppWidgetProviderFor(month).onAppWidgetOptionsChanged(app, manager, month, manager.getAppWidgetOptions(month));
        assertEquals("other", firstRow(widgets.getViewFor(month)));

        // Same layout as the month widget: the marks stay, but the list and the empty text are
        // hidden.
        View calendar = widgets.getViewFor(widgets.createWidget(CalendarViewAppWidgetProvider.class, R.layout.layout_month_widget));
        assertEquals(View.VISIBLE, cell(calendar, other).findViewById(R.id.tv_mark).getVisibility());
        assertEquals(View.GONE, calendar.findViewById(R.id.layout_list).getVisibility());
        assertEquals(View.GONE, calendar.findViewById(R.id.tv_empty).getVisibility());

        View day = widgets.getViewFor(widgets.createWidget(DayViewAppWidgetProvider.class, R.layout.layout_day_view_widget));
        assertEquals("today", firstRow(day));
        assertEquals(View.GONE, day.findViewById(R.id.tv_empty).getVisibility());
    }

    @Test
    public void theDefaultBackgroundFillsTheWidget() {
        View day = widgets.getViewFor(widgets.createWidget(DayViewAppWidgetProvider.class, R.layout.layout_day_view_widget));
        // Measured and laid out at an exact 1000×420, so the image matrix is computed for that
        // frame.
        day.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(420, View.MeasureSpec.EXACTLY));
        day.layout(0, 0, 1000, 420);
        ImageView background = day.findViewById(R.id.iv_bg);
        RectF drawn = new RectF(background.getDrawable().getBounds());
        background.getImageMatrix().mapRect(drawn);
        // The drawable's bounds, mapped through the matrix, must cover the frame exactly.
        assertEquals(new RectF(0, 0, 1000, 420), drawn);
    }

    @Test
    public void aTapOnTheDateOpensTheDayOfTheLastDrawing() throws Exception {
        int id = widgets.createWidget(DayViewAppWidgetProvider.class, R.layout.layout_day_view_widget);
        // Sleeps so the redraw's time is strictly later than the first drawing's. The tap must
        // then carry a time no earlier than the redraw, proving it was set by the last drawing.
        Thread.sleep(5);
        long redrawn = System.currentTimeMillis();
        widgets.getAppWidgetProviderFor(id).onUpdate(app, manager, new int[]{id});
        widgets.getViewFor(id).findViewById(R.id.tv_date).performClick();
        // The tap starts an activity whose navigation_index extra is JSON holding the day as
        // timeMillis.
        JSONObject route = new JSONObject(shadowOf(app).getNextStartedActivity().getStringExtra("navigation_index"));
        assertTrue(route.getLong("timeMillis") >= redrawn);
    }
}
