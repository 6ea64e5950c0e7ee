/*
 * Schedules and runs background jobs through the platform JobScheduler that either refresh
 * home-screen widgets or drive data sync. Callers use refreshByAction, scheduleRefresh or
 * scheduleJobWithData in the companion. These put EXTRA_DATA and EXTRA_VERSION into a
 * PersistableBundle and pass it to scheduleJob, which drops the request or merges it with a
 * pending job that has the same id. When the system starts a job, onStartJob spawns a thread
 * running dispatchJob, which routes by job id: JID_SYNC goes to syncVersion, JID_REMIND_STATUS to
 * syncData and then DataSyncEngine.runSync with version 0, and every other id to refreshWidgets.
 * The job id and its extras are the only state linking scheduling to execution, and dispatchJob
 * ends each run with jobFinished.
 */
package com.xz.todo.service

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.PersistableBundle
import android.text.TextUtils
import android.util.Log
import app.sync.DataSyncEngine
import app.remind.RemindDao
import app.widget2.WidgetUtils
import com.xz.todo.event.RefreshEvent
import com.xz.todo.widget.countdown.large.CountdownListLargeProvider
import com.xz.todo.widget.countdown.medium.CountdownEventMediumProvider
import com.xz.todo.widget.countdown.medium.CountdownListMediumProvider
import com.xz.todo.widget.countdown.small.CountdownEventSmallProvider
import com.xz.todo.widget.countdown.small.CountdownListSmallProvider
import com.xz.todo.widget.course.CourseTableAppWidgetProvider
import com.xz.todo.widget.list.large.ListLargeAppWidgetProvider
import com.xz.todo.widget.list.medium.ListMediumAppWidgetProvider
import com.xz.todo.widget.list.small.ListSmallAppWidgetProvider
import com.xz.todo.widget.month.MonthAppWidgetProvider
import com.xz.todo.widget.view.calendar.CalendarViewAppWidgetProvider
import com.xz.todo.widget.view.day.DayViewAppWidgetProvider
import com.xz.todo.widget.view.week.WeekViewAppWidgetProvider
import org.greenrobot.eventbus.EventBus

/**
 * Holds no fields; everything a run needs travels in JobParameters, meaning the job id and the
 * extras that scheduleJob stored.
 */
class WorkService : JobService() {

    override fun onCreate() {
        super.onCreate()
        Log.i(TAG, "onCreate")
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.e(TAG, "onDestroy")
    }

    /**
     * Job runs enter through onStartJob, not here; this only answers a start by Intent with
     * START_STICKY.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        return START_STICKY
    }


    /**
     * JobService callbacks arrive on the main thread, so the work moves to a thread and this
     * returns at once; the job stays active until dispatchJob calls jobFinished.
     */
    override fun onStartJob(params: JobParameters?): Boolean {
        runJobInBackground(params)
        //返回true，表示在后台线程处理，我们自己必须调用jobFinished来表明完成了任务
        return true
    }

    /**
     * Nothing here stops the worker thread, so a job the system stops still runs to its end, and
     * returning false means it is not scheduled again.
     */
    override fun onStopJob(params: JobParameters?): Boolean {
        //返回true表示未完成的Job需要重新调度
        return false
    }

    /**
     * Starts a new plain thread for each job, with no pool or queue, so jobs with different ids
     * can run at the same time; inside the lambda, this is the WorkService.
     */
    private fun runJobInBackground(params: JobParameters?) {
        val thread = Thread {
            dispatchJob(params, this)
        }
        thread.start()
    }

    /**
     * Refreshes the widget group picked by the job id.
     */
    private fun refreshWidgets(params: JobParameters?) {
        //如果需要刷新
        var needRefresh = false
        // extras is null only when params is null; then model and status are null, a refresh is
        // chosen, and the jobId switch below matches nothing.
        val extras = params?.extras
        val model = extras?.getString(EXTRA_REMIND_MODEL)
        val status = extras?.getInt(EXTRA_COMPLETE_STATUS, -1)
        // A refresh is skipped only when a remind model and a status other than -1 are both
        // present. Jobs built by scheduleJobWithData never set EXTRA_REMIND_MODEL, so for them
        // model is null, status reads as -1, and needRefresh is true.
        if (model == null || status == null || status == -1) {
            needRefresh = true
        }
        if (!needRefresh) {
            return
        }
        // Ids with no branch refresh nothing. JID_SYNC and JID_REMIND_STATUS never get here,
        // because dispatchJob routes them first.
        when (params?.jobId) {
            JID_ALL -> {
                // One job refreshes every widget type, in place of the single-provider branches
                // below.
                WidgetUtils.updateAll(this)
            }

            JID_LIST_SMALL -> {
                WidgetUtils.updateWidget(this, ListSmallAppWidgetProvider::class.java)
            }

            JID_LIST_MEDIUM -> {
                WidgetUtils.updateWidget(this, ListMediumAppWidgetProvider::class.java)
            }

            JID_LIST_LARGE -> {
                WidgetUtils.updateWidget(this, ListLargeAppWidgetProvider::class.java)
            }

            JID_MONTH_LIST -> {
                WidgetUtils.updateWidget(this, MonthAppWidgetProvider::class.java)
            }
            // Both month-list ids refresh the same provider.
            JID_MONTH_LIST_ITEM -> {
                WidgetUtils.updateWidget(this, MonthAppWidgetProvider::class.java)
            }
            JID_DAY_VIEW -> {
                WidgetUtils.updateWidget(this, DayViewAppWidgetProvider::class.java)
            }

            JID_WEEK_VIEW -> {
                WidgetUtils.updateWidget(this, WeekViewAppWidgetProvider::class.java)
            }

            JID_MONTH_VIEW -> {
                WidgetUtils.updateWidget(this, CalendarViewAppWidgetProvider::class.java)
            }

            JID_COUNTDOWN_EVENT_SMALL -> {
                WidgetUtils.updateWidget(this, CountdownEventSmallProvider::class.java)
            }

            JID_COUNTDOWN_LIST_SMALL -> {
                WidgetUtils.updateWidget(this, CountdownListSmallProvider::class.java)
            }

            JID_COUNTDOWN_EVENT_MEDIUM -> {
                WidgetUtils.updateWidget(this, CountdownEventMediumProvider::class.java)
            }

            JID_COUNTDOWN_LIST_MEDIUM -> {
                WidgetUtils.updateWidget(this, CountdownListMediumProvider::class.java)
            }

            JID_COUNTDOWN_LIST_LARGE -> {
                WidgetUtils.updateWidget(this, CountdownListLargeProvider::class.java)
            }

            JID_COURSE_TABLE -> {
                WidgetUtils.updateWidget(this, CourseTableAppWidgetProvider::class.java)
            }
        }
    }


    /**
     * Holds every entry point callers use; dispatchJob and the extension functions take the
     * running service explicitly, because a companion has no instance of its own.
     */
    companion object Companion {
        private const val TAG = "WorkService"
        private const val EXTRA_DATA = "extra_data"
        private const val EXTRA_VERSION = "extra_version"
        private const val EXTRA_REMIND_MODEL = "extra_remind_model"
        private const val EXTRA_COMPLETE_STATUS = "extra_complete_status"

        /**
         * Each id doubles as the JobScheduler key, so at most one job per id is pending. A new
         * widget id must avoid 109 and 111, which dispatchJob sends to sync instead of
         * refreshWidgets.
         */
        const val JID_ALL = 100
        const val JID_LIST_SMALL = 101
        const val JID_LIST_MEDIUM = 102
        const val JID_LIST_LARGE = 103
        const val JID_MONTH_LIST = 104
        const val JID_MONTH_LIST_ITEM = 105
        const val JID_DAY_VIEW = 106
        const val JID_WEEK_VIEW = 107
        const val JID_MONTH_VIEW = 108
        const val JID_COUNTDOWN_EVENT_SMALL = 115
        const val JID_COUNTDOWN_LIST_SMALL = 110
        const val JID_COUNTDOWN_EVENT_MEDIUM = 116
        const val JID_COUNTDOWN_LIST_MEDIUM = 112
        const val JID_COUNTDOWN_LIST_LARGE = 113
        const val JID_COURSE_TABLE = 114

        /** Scheduling 109 runs syncVersion, and scheduling 111 runs syncData plus runSync(0). */
        const val JID_SYNC = 109
        const val JID_REMIND_STATUS = 111


        /**
         * Runs on the worker thread. jobFinished with false is reached after every branch, and
         * also when params is null, so the job is released without asking for a retry.
         */
        private fun dispatchJob(params: JobParameters?, self: WorkService) {
            params?.let {
                when (it.jobId) {
                    JID_SYNC -> {
                        self.syncVersion(it)
                    }
                    JID_REMIND_STATUS -> {
                        val extras = it.extras
                        val data = extras.getString(EXTRA_DATA)
                        self.syncData(data)
                        // Runs even when syncData returned early on null or empty data, and always
                        // passes version 0.
                        DataSyncEngine.runSync(self, 0L)
                    }
                    else -> {
                        self.refreshWidgets(it)
                    }
                }
            }
            self.jobFinished(params, false)
        }


        /**
         * If a job with this id is still pending, a new request without EXTRA_DATA is dropped. One
         * with EXTRA_DATA replaces the pending job, its data queued after the pending job's, one
         * per line, so two quick scheduleJobWithData calls run both values.
         */
        private fun scheduleJob(context: Context, jobId: Int = JID_ALL, extras: PersistableBundle?) {
            val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            val pending = jobScheduler.allPendingJobs.find { it.id == jobId }
            // Example: a refresh for 101 is pending and scheduleRefresh asks for 101 again;
            // EXTRA_DATA is null, so the request is dropped. A request with data, or with no
            // pending job, goes on.
            val exists = pending != null && extras?.getString(EXTRA_DATA) == null
            if (exists) {
                return
            }
            // Example: the pending job holds "a" and the new data is "b", so the new extras hold
            // "a\nb", which syncData later splits back into a and b. This does nothing when the
            // pending job has no data.
            pending?.extras?.getString(EXTRA_DATA)?.let { extras?.putString(EXTRA_DATA, it + "\n" + extras.getString(EXTRA_DATA)) }
            val name = ComponentName(context, WorkService::class.java)
            val builder = JobInfo.Builder(jobId, name)
            //无网络要求
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_NONE)
            //最晚完成Job的时间，传0为立即执行
            builder.setOverrideDeadline(0)
            if (extras != null) {
                builder.setExtras(extras)
            }
            // Scheduling an id that is already pending replaces that job, which is how the merged
            // extras take effect.
            jobScheduler.schedule(builder.build())
        }

        /**
         * @param version  写入 EXTRA_VERSION 的版本号
         */
        fun scheduleRefresh(context: Context, jobId: Int = JID_ALL, version: Long = 0) {
            // Passing null for data leaves EXTRA_DATA null. For JID_SYNC, that null makes
            // syncVersion use EXTRA_VERSION.
            scheduleJobWithData(context, jobId, null, version)
        }

        /**
         * @param data     写入 EXTRA_DATA 的参数
         * @param version  写入 EXTRA_VERSION 的版本号
         */
        fun scheduleJobWithData(context: Context, jobId: Int = JID_REMIND_STATUS, data: String?, version: Long = 0) {
            // A fresh bundle is built on each call. EXTRA_DATA is written even when data is null,
            // and getString then returns null, which scheduleJob and syncVersion read as no data.
            val extras = PersistableBundle()
            extras.putString(EXTRA_DATA, data)
            extras.putLong(EXTRA_VERSION, version)
            scheduleJob(context, jobId, extras)
        }


        private fun WorkService.syncData(data: String?) {
            // Empty data returns before any widget update or event, though dispatchJob still runs
            // the sync afterwards.
            if (data == null || TextUtils.isEmpty(data)) {
                return
            }

            // Each line is passed to RemindDao.dismissed in order, so the merged "a\nb" dismisses
            // a and then b before any widget updates.
            data.lines().forEach { RemindDao.dismissed(this, it) }

            // Widgets refresh once, after all lines are handled. Subscribers then get one
            // RefreshEvent, posted from this worker thread.
            WidgetUtils.updateAll(this)
            EventBus.getDefault().post(RefreshEvent.factory())
        }

        private fun WorkService.syncVersion(params: JobParameters) {
            var localVersion = 0L

            val extras = params.extras
            val data = extras.getString(EXTRA_DATA)

            // A JID_SYNC job that carries EXTRA_DATA does no sync. getLong returns 0 when
            // EXTRA_VERSION is absent, so a missing key and scheduleRefresh's default both sync
            // from 0.
            if (data == null) {
                localVersion = extras.getLong(EXTRA_VERSION)
                DataSyncEngine.runSync(this, localVersion)
            }
        }


        /**
         * Matches the action by equality against each string. Any other value, including null or a
         * non-string, falls to a full refresh. No action maps to JID_MONTH_LIST_ITEM.
         */
        fun refreshByAction(context: Context, action: Any?) {
            when (action) {
                "action_refresh_all" -> {
                    scheduleRefresh(context, JID_ALL)
                }

                "action_refresh_small_list" -> {
                    scheduleRefresh(context, JID_LIST_SMALL)
                }

                "action_refresh_medium_list" -> {
                    scheduleRefresh(context, JID_LIST_MEDIUM)
                }

                "action_refresh_large_list" -> {
                    scheduleRefresh(context, JID_LIST_LARGE)
                }

                "action_refresh_month" -> {
                    scheduleRefresh(context, JID_MONTH_LIST)
                }

                "action_refresh_day_view" -> {
                    scheduleRefresh(context, JID_DAY_VIEW)
                }

                "action_refresh_week_view" -> {
                    scheduleRefresh(context, JID_WEEK_VIEW)
                }

                "action_refresh_month_view" -> {
                    scheduleRefresh(context, JID_MONTH_VIEW)
                }

                "action_refresh_countdown_event_small" -> {
                    scheduleRefresh(context, JID_COUNTDOWN_EVENT_SMALL)
                }

                "action_refresh_countdown_list_small" -> {
                    scheduleRefresh(context, JID_COUNTDOWN_LIST_SMALL)
                }

                "action_refresh_countdown_event_medium" -> {
                    scheduleRefresh(context, JID_COUNTDOWN_EVENT_MEDIUM)
                }

                "action_refresh_countdown_list_medium" -> {
                    scheduleRefresh(context, JID_COUNTDOWN_LIST_MEDIUM)
                }

                "action_refresh_countdown_list_large" -> {
                    scheduleRefresh(context, JID_COUNTDOWN_LIST_LARGE)
                }

                "action_refresh_course_table" -> {
                    scheduleRefresh(context, JID_COURSE_TABLE)
                }

                "action_refresh_state" -> {
                    // Eight separate jobs are scheduled, and each one is deduplicated by id only.
                    scheduleRefresh(context, JID_DAY_VIEW)
                    scheduleRefresh(context, JID_WEEK_VIEW)
                    scheduleRefresh(context, JID_MONTH_VIEW)
                    scheduleRefresh(context, JID_COUNTDOWN_EVENT_SMALL)
                    scheduleRefresh(context, JID_COUNTDOWN_LIST_SMALL)
                    scheduleRefresh(context, JID_COUNTDOWN_EVENT_MEDIUM)
                    scheduleRefresh(context, JID_COUNTDOWN_LIST_MEDIUM)
                    scheduleRefresh(context, JID_COUNTDOWN_LIST_LARGE)
                }

                "action_refresh_first_week" -> {
                    // Schedules three separate jobs: month list, week view and month view.
                    scheduleRefresh(context, JID_MONTH_LIST)
                    scheduleRefresh(context, JID_WEEK_VIEW)
                    scheduleRefresh(context, JID_MONTH_VIEW)
                }

                else -> {
                    // An unknown action still refreshes everything, and like any scheduleRefresh
                    // it is dropped while a JID_ALL job is pending.
                    scheduleRefresh(context, JID_ALL)
                }
            }
        }
    }


}
