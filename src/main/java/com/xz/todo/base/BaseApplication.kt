/*
 * Sets up the app process: SQLCipher native libraries are loaded in every process, and the rest of
 * the setup runs only when the process name is empty or matches the main package. In that case it
 * starts keep-alive, initialises SafeUtils and connects the UDP push client on a background thread
 * once a privacy timestamp exists. It also listens for networks to schedule a sync and re-send the
 * user id, and enqueues a daily worker aligned to the next midnight. Activity resume, pause and
 * destroy events are forwarded to one shared SafeUtils instance.
 */
package com.xz.todo.base

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.provider.Settings
import android.text.TextUtils
import android.util.Log

import androidx.work.Configuration
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager

import com.xz.todo.service.AlarmService
import com.xz.todo.service.WorkService
import com.xz.todo.udp.UDPClient
import com.xz.todo.worker.CourseReminderWorker

import java.util.Calendar
import java.util.concurrent.TimeUnit

import app.course.SharedPrefs
import app.course.UserManager

import keepalive.KeepAliveUtils

import net.sqlcipher.database.SQLiteDatabase

import safe.SafeUtils

import util.AppInfoUtils

/**
 * Registers itself as the lifecycle callback in onCreate and supplies the WorkManager
 * configuration.
 */
class BaseApplication : Application(),Application.ActivityLifecycleCallbacks, Configuration.Provider {
    /**
     * Receives the forwarded activity events; this is separate from the static SafeUtils.init()
     * call made in initialize.
     */
    private val mSafeUtils = SafeUtils()

    // WorkManager starts on first use with this configuration
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    companion object{
        // The day last taken as today: the process start, then each new day AlarmReceiver takes.
        @JvmStatic
        var sTimeMillis = System.currentTimeMillis()
        // These four values are passed, in this order around the version and device fields, to
        // client.Init in connectUdp.
        private const val UDP_ADDRESS = "push-gateway.example"
        private const val UDP_PORT: Int = 8201
        private const val UDP_DEVICE_TYPE = 112
        private const val UDP_APP_ID: Int = 2

        // Compared with the current process name; a process with any other non-empty name skips
        // initialize.
        private const val PROCESS_NAME = "com.xz.todo"
        private const val TAG = "BaseApplication"
    }


    override fun onCreate() {
        super.onCreate()
        // Runs before initialize, so it happens in every process, not only the main one.
        SQLiteDatabase.loadLibs(this)
        Log.i(TAG,"BaseApplication -> onCreate")
        //初始化
        initialize()
        //生命周期回调
        registerActivityLifecycleCallbacks(this)
    }

    /**
     * 根据进程id获取进程名字
     */
    private fun getProcessNameByPid(context: Context, pid: Int): String? { // 1) 通过进程管理器，获得进程的信息
        // Returns the name of the first running process whose pid matches, or null when none is
        // listed.
        val manager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
        // 2) 获得正在运行的进程信息
        for (process in manager!!.runningAppProcesses!!) {
            if (process.pid == pid) { // 匹配到了此进程，返回进程的名字
                return process.processName
            }
        }
        // 3) 走到这里，说明没找到，返回null即可
        return null
    }

    /**
     * 只在主进程初始化,避免多次初始化
     */
    private fun initialize() {
        val processName: String? = getProcessNameByPid(this,Process.myPid())
        if (!TextUtils.isEmpty(processName)
            && !TextUtils.equals(PROCESS_NAME, processName)
        ) { //this != process name ==> maybe some other process, such as a service.
            return
        }
        //初始化项目
        System.loadLibrary("msaoaidsec")
        //保活
        KeepAliveUtils.start(this, AlarmService::class.java, 6 * 60 * 1000)
        SafeUtils.init()
        //推送初始化
        initPushSDK()
        //网络监听
        initNetworkListener()
        //后台定时任务
        initWorker()
    }


    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityStarted(activity: Activity) {

    }

    /**
     * Only resumed, paused and destroyed events reach mSafeUtils; the other callbacks do nothing.
     */
    override fun onActivityResumed(activity: Activity) {
        mSafeUtils.onResumed()
    }

    override fun onActivityPaused(activity: Activity) {
        mSafeUtils.onPaused(activity)
    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {
        mSafeUtils.onDestroyed()
    }

    /**
     * 网络监听
     */
    private fun initNetworkListener(){
        //网络监听
        val systemService = getSystemService(Context.CONNECTIVITY_SERVICE)
        // If the service is not a ConnectivityManager, no listener is registered.
        if (systemService is ConnectivityManager){
            // An unmodified builder, so the request adds no capabilities of its own.
            val builder = NetworkRequest.Builder()
            val callback = object : ConnectivityManager.NetworkCallback(){
                // Fires for each network that becomes available, so the sync can be scheduled and
                // the user id re-sent many times.
                override fun onAvailable(network: Network) {
                    super.onAvailable(network)
                    Log.i(TAG,"onAvailable: network = $network")
                    WorkService.scheduleRefresh(this@BaseApplication,WorkService.JID_SYNC)
                    //udp注册用户
                    val userId = UserManager.getUserId(this@BaseApplication)
                    UDPClient.getInstance().SetUserID(userId)
                }
            }
            // Nothing in this class unregisters the callback, so it stays active for the life of
            // the process.
            systemService.registerNetworkCallback(builder.build(),callback)
        }
    }

    /**
     * 在这里初始化推送服务
     */
    private fun initPushSDK() {
        val client: UDPClient = UDPClient.getInstance()
        client.initialize(this)
        // Runs on its own thread because connectUdp blocks in a sleep loop and then in Init.
        val connectThread = Thread { connectUdp(this, client) }
        connectThread.start()
    }

    private fun connectUdp(app: BaseApplication, client: UDPClient) {
        // 等待隐私协议时间写入后再连接
        while (true) {
            // Polls once a second with no limit; if the key is never written, Init is never
            // called.
            Thread.sleep(1000)
            val value: CharSequence? = SharedPrefs.getString(app, "flutter.privacyUpdateTimeKey")
            if (value != null && value.length > 0) {
                break
            }
        }
        // Taken after the wait, so the logged time covers only the package lookups and Init.
        val beginTime: Long = System.currentTimeMillis()
        val versionCode = AppInfoUtils.getVersionCode(app)
        // A null or non-numeric version code becomes 0.
        val verCode = versionCode?.toIntOrNull() ?: 0
        var versionName: String?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val flags = PackageManager.PackageInfoFlags.of(0)
            versionName =
                app.packageManager.getPackageInfo(app.getPackageName(), flags).versionName
        } else {
            versionName = app.packageManager.getPackageInfo(app.getPackageName(), 0).versionName
        }
        val deviceId: String? =
            Settings.Secure.getString(app.applicationContext?.contentResolver, Settings.Secure.ANDROID_ID)
        val userId: Long = UserManager.getUserId(app)

        // The result is only logged; nothing retries on failure.
        val result = client.Init(
            UDP_ADDRESS,
            UDP_PORT, UDP_DEVICE_TYPE, verCode, versionName, deviceId, userId, UDP_APP_ID
        )

        val endTime: Long = System.currentTimeMillis()
        Log.i(TAG, "UDP连接耗时 -> " + (endTime - beginTime) + "ms")
        Log.i(TAG, "UDP连接状态 -> result = $result")
    }

    private fun initWorker() {
        // The worker may run without any network.
        val requiredType = NetworkType.NOT_REQUIRED
        val constraints: Constraints = Constraints.Builder()
            .setRequiredNetworkType(requiredType).build()


        val repeatInterval = 1L
        val repeatIntervalTimeUnit = TimeUnit.DAYS

        val begin = Calendar.getInstance().timeInMillis

        // Gives today's 00:00 plus one day, which is the next midnight. For example, begin at
        // 22:30 yields a delay of 1.5 h, or 5,400,000 ms.
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 0) // 24点
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        calendar.add(Calendar.DAY_OF_MONTH,1) // 明日


        val workRequest =
            PeriodicWorkRequest.Builder(CourseReminderWorker::class.java,repeatInterval,repeatIntervalTimeUnit)
                .setConstraints(constraints).setInitialDelay(calendar.timeInMillis - begin,TimeUnit.MILLISECONDS)
                .build()
        // With KEEP, an existing "course_reminder_check" work is left in place, so on later
        // launches the newly computed delay is discarded.
        WorkManager.getInstance(applicationContext)
            .enqueueUniquePeriodicWork("course_reminder_check",
                ExistingPeriodicWorkPolicy.KEEP,
                workRequest
            )
        // Logs the enqueue time, not the first run time.
        Log.i(TAG, "initWorker: 创建周期任务 -> $begin")
    }


}
