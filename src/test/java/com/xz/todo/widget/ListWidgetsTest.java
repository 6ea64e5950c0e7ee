package com.xz.todo.widget;

import static com.xz.todo.widget.WidgetTestData.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.view.View;

import com.xz.todo.R;
import com.xz.todo.widget.list.ListRemoteViewsService;
import com.xz.todo.widget.list.small.ListSmallAppWidgetProvider;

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
public class ListWidgetsTest {
    private final Application app = RuntimeEnvironment.getApplication();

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
        String nextMonth = WidgetTestData.day(40).substring(0, 8) + "01";
        WidgetTestData.addRemind(app, "later", WidgetTestData.day(0) + " 18:00:00");
        WidgetTestData.addRemind(app, "early", WidgetTestData.day(0) + " 08:00:00");
        WidgetTestData.addRemind(app, "next month", nextMonth + " 08:00:00");
        // medium: this month by time; small keeps its defaults (today)
        WidgetTestData.setConfig(app, "flutter.smallWidgetConfigKey_201", "{\"showRule\":2,\"sort\":2}");
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        View view = widgets.getViewFor(widgets.createWidget(ListSmallAppWidgetProvider.class, R.layout.layout_list_widget));

        assertEquals(View.GONE, view.findViewById(R.id.tv_login).getVisibility());
        assertEquals(2, rows(0).size());
        assertEquals(Arrays.asList("early", "later"), rows(1));
    }
}
