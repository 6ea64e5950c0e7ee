package com.xz.todo.widget.list

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.RemoteViews
import app.widget2.BitmapUtils
import app.widget2.DateUtils
import app.widget2.WidgetUtils
import com.xz.todo.R
import com.xz.todo.base.BaseAppWidgetProvider
import com.xz.todo.service.WorkService
import util.NightModeUtils
import widget.configs.WidgetConfig

/**
 * Base of the list widgets: a header with the month, refresh and add buttons over the reminder rows
 * that ListRemoteViewsService serves for this size (0 small, 1 medium, 2 large).
 */
abstract class ListBaseProvider(spKey: String, private val size: Int, private val refreshAction: String, private val requestCode: Int) :
    BaseAppWidgetProvider(spKey) {

    override fun getRequestCodeByLogin() = requestCode + 3

    override fun getRequestCodeByVIP() = requestCode + 4

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        if (intent.action == refreshAction) {
            WorkService.refreshByAction(context, refreshAction)
        }
    }

    override fun draw(context: Context, manager: AppWidgetManager, appWidgetId: Int) {
        val config = WidgetConfig(context, spKey)
        val color = config.getThemeColor()
        val views = RemoteViews(context.packageName, R.layout.layout_list_widget)
        views.setImageViewResource(R.id.iv_bg, if (NightModeUtils.isNightMode(context)) R.drawable.shape_default_bg_dark else R.drawable.shape_default_bg)
        views.setTextViewText(R.id.tv_date, DateUtils.getCurrentYearMonth())
        views.setTextColor(R.id.tv_date, color)
        val utils = WidgetUtils.INSTANCE
        views.setImageViewBitmap(R.id.iv_refresh, BitmapUtils.INSTANCE.createRefreshBitmap(context, color))
        views.setOnClickPendingIntent(R.id.iv_refresh, utils.createSyncPendingIntent(context, refreshAction, javaClass, requestCode))
        views.setImageViewBitmap(R.id.iv_add, BitmapUtils.INSTANCE.createAddBitmap(context, color))
        views.setOnClickPendingIntent(R.id.iv_add, utils.createAddPendingIntent(context, requestCode, 1, 0, true, requestCode + 1))
        val service = Intent(context, ListRemoteViewsService::class.java)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            .putExtra(ListRemoteViewsService.EXTRA_SIZE, size)
        service.data = Uri.parse(service.toUri(Intent.URI_INTENT_SCHEME))
        views.setRemoteAdapter(R.id.listView, service)
        views.setEmptyView(R.id.listView, R.id.tv_empty)
        views.setPendingIntentTemplate(R.id.listView, utils.launchToList(context, System.currentTimeMillis(), requestCode + 2))
        setLoginView(context, views, spKey, getRequestCodeByLogin(), getRequestCodeByVIP())
        manager.updateAppWidget(appWidgetId, views)
        manager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.listView)
    }
}
