/*
 * Drives one full start of the app under Robolectric against a local SyncServer and a PushGateway
 * on port 8201, printing each effect rather than asserting it. It first seeds the user id, server
 * URL, two remind rows and the privacy time. It then runs the service the application started and
 * waits for a device registration. Next it fires the network callbacks, and finally it adds a
 * week-view widget and reads back its drawn view. The server is stopped in finally even when a
 * step throws, and the gateway closes through try-with-resources.
 */
package com.xz.todo;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.appwidget.AppWidgetManager;
import android.content.ContentValues;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.xz.todo.service.AlarmService;
import com.xz.todo.widget.view.week.WeekViewAppWidgetProvider;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.course.SharedPrefs;
import app.remind.DatabaseManager;

import net.sqlcipher.database.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowNetwork;

import push.PushGateway;
import server.SyncServer;

/**
 * The start example: Robolectric boots the app from its manifest (BaseApplication.onCreate), this class plays the
 * Flutter side (a signed-in user, the privacy time, a few reminders) and Android's (a network, the services the
 * app asked for, a widget added), and prints what the app did. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void start() throws Exception {
        // Sends the push client's traffic to the loopback gateway opened below;
        // BaseApplicationTest shows this property steers where the client connects.
        System.setProperty("push.gateway.host", "127.0.0.1");
        SyncServer server = new SyncServer(0);
        try (PushGateway gateway = new PushGateway(8201)) {
            // start() returns the server's URL, which reaches the app through
            // flutter.syncServerUrl.
            String url = server.start();
            // One hour ahead at minute precision, with ":00" appended for seconds in the rows. If
            // it is 14:20 now, both reminders start at 15:20:00, and their [0,-10] offsets give
            // alarms at 15:10 and 15:20.
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date(System.currentTimeMillis() + 3600_000));
            SharedPrefs.INSTANCE.putString(app, "flutter.userId", "7");
            SharedPrefs.INSTANCE.putString(app, "flutter.syncServerUrl", url);
            SQLiteDatabase db = DatabaseManager.Companion.getInstance().openDatabase(app);
            for (String title : new String[]{"Call the bank", "Water the plants"}) {
                ContentValues values = new ContentValues();
                // title, clientId and masterId all take the title, so each row is its own master
                // and the two rows differ by clientId.
                for (String column : new String[]{"title", "clientId", "masterId"}) {
                    values.put(column, title);
                }
                values.put("userId", "7");
                values.put("createDateTime", now + ":00");
                values.put("startDateTime", now + ":00");
                values.put("recurrenceFrequency", 0);
                values.put("reminders", "[0,-10]");
                db.insert("remind", null, values);
            }
            db.close();
            // Stored last. BaseApplicationTest shows the push registration waits for this key even
            // when a user id is already present.
            SharedPrefs.INSTANCE.putString(app, "flutter.privacyUpdateTimeKey", now);

            // Lets the shadow AlarmManager accept exact alarms before the service sets any.
            ShadowAlarmManager.setCanScheduleExactAlarms(true);
            // onCreate started a service, AlarmService as BaseApplicationTest asserts. Robolectric
            // only records started services, so its intent is replayed here through a built
            // service.
            Intent started = shadowOf(app).getNextStartedService();
            System.out.println("service started: " + started.getComponent().getShortClassName());
            // destroy() waits for the service's background load, as AlarmServiceTest relies on, so
            // the alarms read next are complete.
            Robolectric.buildService(AlarmService.class, started).create().startCommand(0, 1).destroy();
            for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
                // A repeating alarm prints its period in minutes (the 360000 ms keep-alive prints
                // "every 6 min"). A one-shot alarm prints its trigger time.
                System.out.println("alarm set: " + (alarm.interval > 0 ? "every " + alarm.interval / 60000 + " min" : new Date(alarm.triggerAtTime)));
            }

            // Polls at most 50 times at 100 ms, about five seconds, because the registration
            // reaches the gateway asynchronously.
            for (int i = 0; i < 50 && gateway.getDevices().isEmpty(); i++) {
                Thread.sleep(100);
            }
            System.out.println("push gateway registrations: " + gateway.getDevices().values());

            // Every callback the app registered gets the same fake network. The jobs printed next
            // are what that scheduled, job 109 among them according to BaseApplicationTest.
            for (ConnectivityManager.NetworkCallback callback : shadowOf(app.getSystemService(ConnectivityManager.class)).getNetworkCallbacks()) {
                callback.onAvailable(ShadowNetwork.newInstance(1));
            }
            for (JobInfo job : app.getSystemService(JobScheduler.class).getAllPendingJobs()) {
                System.out.println("job scheduled: " + job.getId() + " on " + job.getService().getShortClassName());
            }

            ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
            // Idling the main looper 100 times with 20 ms sleeps, about two seconds, gives work
            // started off the main thread time to post the widget's views before getViewFor reads
            // them.
            int id = widgets.createWidget(WeekViewAppWidgetProvider.class, R.layout.layout_week_view_widget);
            for (int i = 0; i < 100; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            View view = widgets.getViewFor(id);
            // tv_vip being visible is reported as the membership prompt; the result is printed,
            // not asserted.
            System.out.println("widget drawn: week view, first day " + ((TextView) view.findViewById(R.id.tv_day_one)).getText()
                    + ", membership prompt shown: " + (view.findViewById(R.id.tv_vip).getVisibility() == View.VISIBLE));
        } finally {
            server.stop();
        }
    }
}
