package com.xz.todo.ui

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.xz.todo.event.RefreshEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Stand-in for the Flutter screen, which can't be had here: shows the route it was opened with,
 * cancels the notification it names, and reloads on [RefreshEvent].
 */
class MainActivity : Activity() {
    private lateinit var routeView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        routeView = TextView(this)
        setContentView(routeView)
        open(intent)
        EventBus.getDefault().register(this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        open(intent)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe
    fun onRefresh(event: RefreshEvent) {
        runOnUiThread { load() }
    }

    private fun open(intent: Intent) {
        val notificationId = intent.getIntExtra("notification_id", -1)
        if (notificationId != -1) {
            (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).cancel(notificationId)
        }
        load()
    }

    private fun load() {
        routeView.text = intent.getStringExtra("notification_details") ?: intent.getStringExtra("navigation_index")
    }
}
