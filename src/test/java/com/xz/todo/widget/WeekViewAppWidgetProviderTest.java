/*
 * Checks the week view widget, which is drawn after a background load and so is always read
 * through WidgetTestData.awaitDrawn. The first test shows seven days from today with their
 * reminders, lunar day and no prompts, and syncs through a job when refresh is tapped. Other tests
 * cover the login and membership prompts, that repeated updates start no new thread, and that a
 * configured background image keeps its own size.
 */
package com.xz.todo.widget;

import static com.xz.todo.widget.WidgetTestData.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobScheduler;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nlf.calendar.Lunar;
import com.xz.todo.R;
import com.xz.todo.widget.view.week.WeekViewAppWidgetProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.io.ByteArrayOutputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WeekViewAppWidgetProviderTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

    @Test
    public void drawsTheWeekFromTodayWithItsReminders() throws Exception {
        WidgetTestData.signIn(app, true);
        // Today and two days ahead, so day one and day three each hold one reminder and day two
        // holds none.
        WidgetTestData.addRemind(app, "买菜", WidgetTestData.day(0) + " 09:00:00");
        WidgetTestData.addRemind(app, "开会", WidgetTestData.day(2) + " 15:00:00");
        int id = widgets.createWidget(WeekViewAppWidgetProvider.class, R.layout.layout_week_view_widget);
        View view = WidgetTestData.awaitDrawn(widgets, id, R.id.tv_day_one);

        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH)), text(view, R.id.tv_day_one));
        // Only the first day's image is shown; the second is INVISIBLE, not GONE.
        assertEquals(View.VISIBLE, view.findViewById(R.id.iv_day_one).getVisibility());
        assertEquals(View.INVISIBLE, view.findViewById(R.id.iv_day_two).getVisibility());
        // The lunar day of today, in Chinese, from the lunar calendar library.
        assertEquals(Lunar.fromDate(new Date()).getDayInChinese(), text(view, R.id.tv_day_one_lunar));
        LinearLayout today = view.findViewById(R.id.layout_day_one);
        assertEquals("买菜", text(today.getChildAt(0), R.id.tv_name));
        assertEquals(0, ((LinearLayout) view.findViewById(R.id.layout_day_two)).getChildCount());
        assertEquals("开会", text(((LinearLayout) view.findViewById(R.id.layout_day_three)).getChildAt(0), R.id.tv_name));
        // Signed in as a member, so neither the login nor the membership prompt shows.
        assertEquals(View.GONE, view.findViewById(R.id.tv_login).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.tv_vip).getVisibility());

        // the refresh button syncs through job 109
        view.findViewById(R.id.iv_refresh).performClick();
        // Runs the click's work on the main looper before the job is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getPendingJob(109));
    }

    @Test
    public void promptsForLoginThenForMembership() throws Exception {
        // No signIn here, so the login prompt shows and the membership prompt stays hidden.
        int id = widgets.createWidget(WeekViewAppWidgetProvider.class, R.layout.layout_week_view_widget);
        View view = WidgetTestData.awaitDrawn(widgets, id, R.id.tv_day_one);
        assertEquals(View.VISIBLE, view.findViewById(R.id.tv_login).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.tv_vip).getVisibility());

        WidgetTestData.signIn(app, false);
        // A new widget is created so it draws with the signed-in, non-member state.
        id = widgets.createWidget(WeekViewAppWidgetProvider.class, R.layout.layout_week_view_widget);
        view = WidgetTestData.awaitDrawn(widgets, id, R.id.tv_day_one);
        assertEquals(View.GONE, view.findViewById(R.id.tv_login).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.tv_vip).getVisibility());
    }

    @Test
    public void updatesShareOneLoaderThread() throws Exception {
        int id = widgets.createWidget(WeekViewAppWidgetProvider.class, R.layout.layout_week_view_widget);
        WidgetTestData.awaitDrawn(widgets, id, R.id.tv_day_one);
        // Snapshot taken after the first drawing, so only threads started by the updates below can
        // differ.
        Set<Thread> threads = Thread.getAllStackTraces().keySet();
        for (int i = 0; i < 3; i++) {
            // Fresh provider instances each time: no thread may be started by any of them.
            new WeekViewAppWidgetProvider().onUpdate(app, AppWidgetManager.getInstance(app), new int[]{id});
        }
        Set<Thread> started = new HashSet<>(Thread.getAllStackTraces().keySet());
        started.removeAll(threads);
        assertEquals(Set.of(), started);
        // a widget added now is drawn after the three updates, so none of them is left for the next test
        WidgetTestData.awaitDrawn(widgets, widgets.createWidget(WeekViewAppWidgetProvider.class, R.layout.layout_week_view_widget), R.id.tv_day_one);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void drawsABackgroundImageOfTheWidgetsOwnSize() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 320×180 PNG, Base64-encoded without line breaks so it fits inside the JSON string.
        // Native graphics mode is needed for a real PNG encode and decode.
        Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        WidgetTestData.setConfig(app, WeekViewAppWidgetProvider.SP_KEY,
                "{\"isDefault\":false,\"bkImage\":\"" + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP) + "\"}");
        int id = widgets.createWidget(WeekViewAppWidgetProvider.class, R.layout.layout_week_view_widget);
        View view = WidgetTestData.awaitDrawn(widgets, id, R.id.tv_day_one);
        Bitmap bg = ((BitmapDrawable) ((ImageView) view.findViewById(R.id.iv_bg)).getDrawable()).getBitmap();
        // The decoded background keeps the encoded image's width of 320.
        assertEquals(320, bg.getWidth());
    }
}
