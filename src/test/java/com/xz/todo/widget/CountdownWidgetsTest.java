/*
 * Seeds three countdowns through WidgetTestData and checks each surface that reads them. A small
 * event widget is configured in shared preferences to one countdown, and a medium event widget has
 * no configuration. The list factory behind the countdown list widget shows every countdown. Each
 * list row is read as its title text plus its day count, so labels and numbers are checked
 * together.
 */
package com.xz.todo.widget;

import static com.xz.todo.widget.WidgetTestData.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.view.View;
import android.widget.RemoteViews;

import com.xz.todo.R;
import com.xz.todo.widget.countdown.CountdownListRemoteViewsService;
import com.xz.todo.widget.countdown.medium.CountdownEventMediumProvider;
import com.xz.todo.widget.countdown.small.CountdownEventSmallProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CountdownWidgetsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Inserts a solar-calendar countdown whose clientId and title are both clientId, starting at
     * midnight of start. Every other column is fixed, so only the recurrence frequency, the
     * includeBegin flag and the creation date vary.
     */
    private void addCountdown(String clientId, String start, int frequency, int includeBegin, String created) {
        WidgetTestData.insert(app, "countdown", "clientId", clientId, "title", clientId, "startDateTime", start + " 00:00:00",
                "userId", WidgetTestData.USER, "isLunarCalendar", 0, "includeBegin", includeBegin, "recurrenceFrequency", frequency,
                "recurrenceOptionType", 6, "interval", 1, "markTop", 0, "isDeleted", 0, "createDateTime", created);
    }

    @Test
    public void eventWidgetsShowTheirCountdownAndTheListShowsEveryOne() {
        WidgetTestData.signIn(app, true);
        addCountdown("考试", WidgetTestData.day(3), 0, 0, "2024-01-03");
        // Five days past with includeBegin 1: the list expects 6, the five elapsed days plus the
        // start day itself.
        addCountdown("入学", WidgetTestData.day(-5), 0, 1, "2024-01-02");
        // yearly: three years back, so its next date is ten days ahead
        addCountdown("生日", (Integer.parseInt(WidgetTestData.day(10).substring(0, 4)) - 3) + WidgetTestData.day(10).substring(4), 1, 0, "2024-01-01");
        // Only the small provider's key names a countdown, so the medium widget below stays
        // unconfigured.
        WidgetTestData.setConfig(app, "flutter.smallWidgetConfigKey_401", "{\"clientId\":\"考试\"}");
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

        View event = widgets.getViewFor(widgets.createWidget(CountdownEventSmallProvider.class, R.layout.layout_countdown_event));
        assertEquals("考试\t还有", text(event, R.id.tv_title));
        assertEquals("3", text(event, R.id.tv_days));
        assertEquals(View.GONE, event.findViewById(R.id.tv_empty).getVisibility());
        View unset = widgets.getViewFor(widgets.createWidget(CountdownEventMediumProvider.class, R.layout.layout_countdown_event));
        // With no configuration, the medium widget shows the empty view and hides the data group.
        assertEquals(View.VISIBLE, unset.findViewById(R.id.tv_empty).getVisibility());
        assertEquals(View.GONE, unset.findViewById(R.id.view_has_data).getVisibility());

        // Built directly rather than through the service. onDataSetChanged must run first, because
        // it loads the rows that getCount and getViewAt read.
        CountdownListRemoteViewsService.Factory rows = new CountdownListRemoteViewsService.Factory(app);
        rows.onDataSetChanged();
        List<String> drawn = new ArrayList<>();
        for (int i = 0; i < rows.getCount(); i++) {
            RemoteViews row = rows.getViewAt(i);
            // Applying the RemoteViews inflates a real view, which is the only way to read the
            // text they set.
            View view = row.apply(app, null);
            drawn.add(text(view, R.id.tv_title) + " " + text(view, R.id.tv_days));
        }
        // Rows are expected in insertion order, which is neither the creation-date order nor the
        // order by days left.
        assertEquals(Arrays.asList("考试\t还有 3", "入学\t已经 6", "生日\t还有 10"), drawn);
    }
}
