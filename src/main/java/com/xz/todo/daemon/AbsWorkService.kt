package com.xz.todo.daemon

import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * A service that keeps its work going: each start command stops the work when it should stop,
 * else starts it unless it is already running.
 */
abstract class AbsWorkService : Service() {

    abstract fun shouldStopService(intent: Intent?, flags: Int, startId: Int): Boolean

    abstract fun startWork(intent: Intent?, flags: Int, startId: Int)

    abstract fun stopWork(intent: Intent?, flags: Int, startId: Int)

    abstract fun isWorkRunning(intent: Intent?, flags: Int, startId: Int): Boolean

    abstract fun onBind(intent: Intent?, alwaysNull: Void?): IBinder?

    abstract fun onServiceKilled(rootIntent: Intent?)

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (shouldStopService(intent, flags, startId)) {
            stopWork(intent, flags, startId)
            stopSelf()
            return START_NOT_STICKY
        }
        if (!isWorkRunning(intent, flags, startId)) {
            startWork(intent, flags, startId)
        }
        return START_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = onBind(intent, null)

    override fun onTaskRemoved(rootIntent: Intent?) {
        onServiceKilled(rootIntent)
    }
}
