/*
 * Tests WorkService's job scheduling and running under a plain Application, so no BaseApplication
 * start-up schedules jobs beforehand. refreshByAction maps an action name or number to job ids,
 * and scheduleRefresh leaves a still-pending job untouched. runPending stands in for JobScheduler
 * by cancelling the pending job and calling onStartJob with its extras. A widget job writes
 * "timeMillis" into the options of only its own provider's widgets. The remind-status job handles
 * both queued reminders in one run and posts one RefreshEvent.
 */
package com.xz.todo.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.appwidget.AppWidgetManager;
import android.content.Context;

import com.xz.todo.R;
import com.xz.todo.event.RefreshEvent;
import com.xz.todo.widget.WidgetTestData;
import com.xz.todo.widget.countdown.small.CountdownEventSmallProvider;
import com.xz.todo.widget.list.small.ListSmallAppWidgetProvider;
import com.xz.todo.widget.month.MonthAppWidgetProvider;
import com.xz.todo.widget.view.week.WeekViewAppWidgetProvider;

import app.alarm.RemindModel;
import app.remind.RemindDao;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WorkServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);

    private List<Integer> pendingIds() {
        List<Integer> ids = new ArrayList<>();
        for (JobInfo job : scheduler.getAllPendingJobs()) {
            ids.add(job.getId());
        }
        return ids;
    }

    /** Runs the pending job with this id the way JobScheduler would, and waits until it is finished. */
    private void runPending(int jobId) throws InterruptedException {
        // The job is read before cancel, since cancel removes it from getPendingJob.
        JobInfo job = scheduler.getPendingJob(jobId);
        scheduler.cancel(jobId);
        WorkService service = Robolectric.setupService(WorkService.class);
        // Only the job id and extras are filled in. onStartJob returning true means the work goes
        // on after this call and ends with jobFinished, which the shadow records.
        assertTrue(service.onStartJob(new JobParameters(null, null, jobId, job.getExtras(), null, null, 0, false, false, false, null, null, null)));
        // Polls up to 500 times at 10 ms for the shadow's finished flag before the final check.
        for (int i = 0; i < 500 && !shadowOf(service).getIsJobFinished(); i++) {
            Thread.sleep(10);
        }
        assertTrue(shadowOf(service).getIsJobFinished());
    }

    @Test
    public void refreshByActionSchedulesTheJobsOfEachAction() {
        // One action can schedule several jobs (the first-week action gives 104, 107 and 108), so
        // each case starts after cancelAll.
        WorkService.Companion.refreshByAction(app, "action_refresh_week_view");
        assertEquals(List.of(107), pendingIds());
        scheduler.cancelAll();
        WorkService.Companion.refreshByAction(app, "action_refresh_first_week");
        assertEquals(List.of(104, 107, 108), pendingIds());
        scheduler.cancelAll();
        WorkService.Companion.refreshByAction(app, 5);
        assertEquals(List.of(100), pendingIds());
    }

    @Test
    public void aJobStillPendingIsNotScheduledAgain() {
        // The second call, with version 5, finds 109 still pending and leaves it, so the stored
        // extra_version stays 0.
        WorkService.Companion.scheduleRefresh(app, 109, 0);
        WorkService.Companion.scheduleRefresh(app, 109, 5);
        assertEquals(1, scheduler.getAllPendingJobs().size());
        assertEquals(0, scheduler.getPendingJob(109).getExtras().getLong("extra_version"));
    }

    @Test
    public void aWidgetJobRedrawsOnlyItsWidget() throws InterruptedException {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // Three widgets of different providers. "timeMillis" in a widget's options is the sign of
        // a redraw that these tests check.
        int week = widgets.createWidget(WeekViewAppWidgetProvider.class, R.layout.layout_week_view_widget);
        int month = widgets.createWidget(MonthAppWidgetProvider.class, R.layout.layout_month_widget);
        int event = widgets.createWidget(CountdownEventSmallProvider.class, R.layout.layout_countdown_event);
        WorkService.Companion.scheduleRefresh(app, WorkService.JID_WEEK_VIEW, 0);
        runPending(WorkService.JID_WEEK_VIEW);
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        assertTrue(manager.getAppWidgetOptions(week).containsKey("timeMillis"));
        assertFalse(manager.getAppWidgetOptions(month).containsKey("timeMillis"));
        // Scheduled through its action name this time, then run by the id that action maps to.
        WorkService.Companion.refreshByAction(app, "action_refresh_countdown_event_small");
        runPending(WorkService.JID_COUNTDOWN_EVENT_SMALL);
        assertTrue(manager.getAppWidgetOptions(event).containsKey("timeMillis"));
    }

    public static class Refreshes {
        int count;

        @Subscribe
        public void onRefresh(RefreshEvent event) {
            count++;
        }
    }

    @Test
    public void theRemindStatusJobMarksTheReminderDoneRedrawsAndPostsARefresh() throws InterruptedException {
        WidgetTestData.signIn(app, true);
        WidgetTestData.addRemind(app, "a", WidgetTestData.day(0) + " 10:00:00");
        WidgetTestData.addRemind(app, "b", WidgetTestData.day(0) + " 11:00:00");
        int list = shadowOf(AppWidgetManager.getInstance(app)).createWidget(ListSmallAppWidgetProvider.class, R.layout.layout_list_widget);
        Refreshes refreshes = new Refreshes();
        EventBus.getDefault().register(refreshes);
        // Two payloads for the same job id. A single run marks both a and b done and posts one
        // RefreshEvent.
        WorkService.Companion.scheduleJobWithData(app, WorkService.JID_REMIND_STATUS,
                "{\"clientId\":\"a\",\"userId\":\"" + WidgetTestData.USER + "\",\"recurrenceFrequency\":0,\"opType\":1}", 0);
        WorkService.Companion.scheduleJobWithData(app, WorkService.JID_REMIND_STATUS,
                "{\"clientId\":\"b\",\"userId\":\"" + WidgetTestData.USER + "\",\"recurrenceFrequency\":0,\"opType\":1}", 0);
        runPending(WorkService.JID_REMIND_STATUS);
        EventBus.getDefault().unregister(refreshes);

        assertEquals(1, refreshes.count);
        assertTrue(AppWidgetManager.getInstance(app).getAppWidgetOptions(list).containsKey("timeMillis"));
        // Both of today's reminders read back as done.
        assertEquals(2, RemindDao.Companion.queryDate(app, new Date(), new Date()).stream().filter(RemindModel::isDone).count());
    }
}
