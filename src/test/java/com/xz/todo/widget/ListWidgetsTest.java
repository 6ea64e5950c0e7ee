/*
 * Checks the list widgets in three sizes against reminders seeded in the database. Each size reads
 * its own shared-preference configuration for which range to show and how to sort. The rows helper
 * builds the list factory for a size index (0 small, 1 medium, 2 large), loads it and returns the
 * row titles. CacheRepository's static instance is cleared before each test, so every test reads
 * through its own application.
 */
package com.xz.todo.widget;

import static com.xz.todo.widget.WidgetTestData.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.SharedPreferences;
import android.view.View;

import com.xz.todo.R;
import com.xz.todo.widget.list.ListRemoteViewsService;
import com.xz.todo.widget.list.small.ListSmallAppWidgetProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import app.widget.CacheRepository;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ListWidgetsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void forgetTheLastTestsApp() {
        // CacheRepository keeps the first application context it is given, as one process has only one
        ReflectionHelpers.setStaticField(CacheRepository.class, "instance", null);
    }

    /**
     * The factory must load in onDataSetChanged before getCount is read. Each row's RemoteViews
     * are applied to get the tv_name text.
     */
    private List<String> rows(int size) {
        ListRemoteViewsService.Factory factory = new ListRemoteViewsService.Factory(app, size);
        factory.onDataSetChanged();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < factory.getCount(); i++) {
            names.add(text(factory.getViewAt(i).apply(app, null), R.id.tv_name));
        }
        return names;
    }

    @Test
    public void eachSizeListsTheRangeItsSettingsName() {
        WidgetTestData.signIn(app, true);
        // The first day of the month 40 days ahead. For example, today 2024-01-31 gives day(40) =
        // 2024-03-11, hence 2024-03-01. Forty days is longer than any month, so this date never
        // falls in the current month.
        String nextMonth = WidgetTestData.day(40).substring(0, 8) + "01";
        WidgetTestData.addRemind(app, "later", WidgetTestData.day(0) + " 18:00:00");
        WidgetTestData.addRemind(app, "early", WidgetTestData.day(0) + " 08:00:00");
        WidgetTestData.addRemind(app, "next month", nextMonth + " 08:00:00");
        // medium: this month by time; small keeps its defaults (today)
        WidgetTestData.setConfig(app, "flutter.smallWidgetConfigKey_201", "{\"showRule\":2,\"sort\":2}");
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // The small provider is created only to draw its view, whose login prompt is checked
        // below.
        View view = widgets.getViewFor(widgets.createWidget(ListSmallAppWidgetProvider.class, R.layout.layout_list_widget));

        assertEquals(View.GONE, view.findViewById(R.id.tv_login).getVisibility());
        // The small size keeps the default range of today, so only the two reminders of today are
        // listed.
        assertEquals(2, rows(0).size());
        // This month, sorted by time: the 08:00 reminder comes before the 18:00 one, and next
        // month's reminder is left out.
        assertEquals(Arrays.asList("early", "later"), rows(1));
    }

    /**
     * Unlike WidgetTestData.addRemind, this takes the creation date separately from the start
     * time, so creation order can differ from time order.
     */
    private void addRemind(String title, String created, String startDateTime) {
        WidgetTestData.insert(app, "remind", "clientId", title, "masterId", title, "userId", WidgetTestData.USER, "title", title,
                "createDateTime", created, "startDateTime", startDateTime, "recurrenceFrequency", 0, "reminders", "[0]");
    }

    @Test
    public void theLargeListKeepsItsSortAndItsFirstDayOfTheWeek() {
        WidgetTestData.signIn(app, true);
        // insertion, creation and time orders all differ, and differ from the titles' hash order
        addRemind("a", "2024-01-03 00:00:00", WidgetTestData.day(0) + " 08:00:00");
        addRemind("c", "2024-01-01 00:00:00", WidgetTestData.day(0) + " 09:00:00");
        addRemind("b", "2024-01-02 00:00:00", WidgetTestData.day(0) + " 07:00:00");
        addRemind("yesterday", "2024-01-04 00:00:00", WidgetTestData.day(-1) + " 09:00:00");
        // this week, by creation
        WidgetTestData.setConfig(app, "flutter.smallWidgetConfigKey_301", "{\"showRule\":1,\"sort\":1}");
        SharedPreferences prefs = app.getSharedPreferences("FlutterSharedPreferences", 0);
        // Today's weekday, 0-based from Sunday, in the form stored as flutter.firstDayOfWeek.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;

        // commit writes synchronously, so the factory built by rows() sees the new first day. A
        // week starting today leaves yesterday out. By creation the order is c (01-01), b (01-02),
        // a (01-03).
        prefs.edit().putLong("flutter.firstDayOfWeek", today).commit();
        assertEquals(Arrays.asList("c", "b", "a"), rows(2));
        // (today + 6) % 7 is yesterday's weekday, so the week starts yesterday and includes it.
        // For example, Wednesday gives 3 and then (3 + 6) % 7 = 2, Tuesday. Yesterday was created
        // last, on 01-04, so it comes last.
        prefs.edit().putLong("flutter.firstDayOfWeek", (today + 6) % 7).commit();
        assertEquals(Arrays.asList("c", "b", "a", "yesterday"), rows(2));
    }
}
