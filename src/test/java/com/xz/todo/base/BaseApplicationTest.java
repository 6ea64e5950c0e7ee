/*
 * Checks what BaseApplication.onCreate has already set up when each test starts. In the main
 * process it starts AlarmService, sets a six-minute repeating alarm and enqueues the unique work
 * "course_reminder_check". It registers with the push gateway only once the privacy time is stored
 * after the user id. A second application that sees itself in the ":push" process starts no
 * service and adds no alarm. The remaining tests cover UDPClient's null answers for a host that
 * cannot resolve, and the sync job 109 that an available network schedules.
 */
package com.xz.todo.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Process;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import app.course.SharedPrefs;

import com.xz.todo.service.AlarmService;
import com.xz.todo.udp.UDPClient;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import push.PushGateway;

@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void mainProcessKeepsAliveEnqueuesTheWorkerAndRegistersAfterThePrivacyTime() throws Exception {
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(AlarmService.class.getName(), started.getComponent().getClassName());
        AlarmManager alarmManager = app.getSystemService(AlarmManager.class);
        // 6 * 60 * 1000 ms is six minutes, read from the first alarm scheduled at start-up.
        assertEquals(6 * 60 * 1000, shadowOf(alarmManager).getScheduledAlarms().get(0).interval);
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("course_reminder_check").get();
        assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());

        System.setProperty("push.gateway.host", "127.0.0.1");
        try (PushGateway gateway = new PushGateway(8201)) {
            SharedPrefs.INSTANCE.putString(app, "flutter.userId", "7");
            // Waiting 1.5 s with only a user id stored leaves time for a registration to arrive.
            // The empty gateway shows the app holds back until the privacy time is set.
            Thread.sleep(1500);
            assertTrue(gateway.getDevices().isEmpty());
            SharedPrefs.INSTANCE.putString(app, "flutter.privacyUpdateTimeKey", "2026-12-12 08:00:00");
            // Up to 50 polls of 100 ms for the registration that the privacy time triggers.
            for (int i = 0; i < 50 && gateway.getDevices().isEmpty(); i++) {
                Thread.sleep(100);
            }
            JSONObject device = gateway.getDevices().values().iterator().next();
            assertEquals(7, device.getLong("userId"));
            // The registration carries the stored user id 7 and device type 112, the same type
            // passed to UDPClient.Init below.
            assertEquals(112, device.getInt("deviceType"));
        }
    }

    @Test
    public void anotherProcessSetsUpNothing() {
        ActivityManager.RunningAppProcessInfo push = new ActivityManager.RunningAppProcessInfo("com.xz.todo:push", Process.myPid(), null);
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(List.of(push));
        // Started services are cleared and alarms counted first, so an empty result and an
        // unchanged count can only come from the new instance.
        shadowOf(app).clearStartedServices();
        int alarms = shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms().size();

        BaseApplication other = new BaseApplication();
        // attachBaseContext is protected, so it is called by reflection to give the new
        // application a context before onCreate.
        ReflectionHelpers.callInstanceMethod(android.content.ContextWrapper.class, other, "attachBaseContext",
                ClassParameter.from(Context.class, app.getBaseContext()));
        other.onCreate();

        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(alarms, shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms().size());
    }

    @Test
    public void anUnresolvableGatewayAnswersNull() {
        // A host under .invalid never resolves. Both calls answer null instead of throwing, and
        // the property is cleared afterwards so later tests use the default host.
        System.setProperty("push.gateway.host", "push-gateway.invalid");
        try {
            assertNull(UDPClient.getInstance().Init("push-gateway.example", 8201, 112, 1, "1.0", "device", 7, 2));
            assertNull(UDPClient.getInstance().SetUserID(7));
        } finally {
            System.clearProperty("push.gateway.host");
        }
    }

    @Test
    public void anAvailableNetworkSchedulesTheSync() {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // onCreate registered these callbacks; onAvailable on each must leave sync job 109
        // pending.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onAvailable(ShadowNetwork.newInstance(1));
        }
        assertNotNull(app.getSystemService(JobScheduler.class).getPendingJob(109));
    }
}
