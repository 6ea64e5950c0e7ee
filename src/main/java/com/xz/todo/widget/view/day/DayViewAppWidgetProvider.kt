package com.xz.todo.widget.view.day

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import app.widget2.BitmapUtils
import app.widget2.WidgetUtils
import com.xz.todo.R
import com.xz.todo.base.BaseAppWidgetProvider
import com.xz.todo.service.WorkService
import com.xz.todo.widget.month.MonthGridProvider
import util.NightModeUtils
import widget.configs.WidgetConfig
import widgetdata.WidgetDataLoader
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** 日视图: today's reminders from WidgetDataLoader, with refresh and add buttons. */
class DayViewAppWidgetProvider : BaseAppWidgetProvider("flutter.smallWidgetConfigKey_305") {

    override fun getRequestCodeByLogin() = 1065

    override fun getRequestCodeByVIP() = 1064

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        if (intent.action == WidgetUtils.ACTION_REFRESH_DAY_VIEW) {
            WorkService.refreshByAction(context, WidgetUtils.ACTION_REFRESH_DAY_VIEW)
        }
    }

    override fun draw(context: Context, manager: AppWidgetManager, appWidgetId: Int) {
        val config = WidgetConfig(context, spKey)
        val now = Date()
        val views = RemoteViews(context.packageName, R.layout.layout_day_view_widget)
        views.setImageViewResource(R.id.iv_bg, if (NightModeUtils.isNightMode(context)) R.drawable.shape_default_bg_dark else R.drawable.shape_default_bg)
        views.setTextViewText(R.id.tv_date, SimpleDateFormat("M月d日 EEEE", Locale.getDefault()).format(now))
        views.setTextColor(R.id.tv_date, config.getThemeColor())
        views.setOnClickPendingIntent(R.id.tv_date, WidgetUtils.INSTANCE.launchToDayView(context, 106, 1, 2, now.time, 1061))
        views.setImageViewBitmap(R.id.iv_refresh, BitmapUtils.INSTANCE.createRefreshBitmap(context, config.getThemeColor()))
        views.setOnClickPendingIntent(R.id.iv_refresh, WidgetUtils.INSTANCE.createSyncPendingIntent(context, WidgetUtils.ACTION_REFRESH_DAY_VIEW, javaClass, 1062))
        views.setImageViewBitmap(R.id.iv_add, BitmapUtils.INSTANCE.createAddBitmap(context, config.getThemeColor()))
        views.setOnClickPendingIntent(R.id.iv_add, WidgetUtils.INSTANCE.createAddPendingIntent(context, 106, 1, 2, true, 1063))
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(now)
        MonthGridProvider.addRemindRows(context, views, WidgetDataLoader.loadData(context)[today] ?: ArrayList())
        setLoginView(context, views, spKey, getRequestCodeByLogin(), getRequestCodeByVIP())
        manager.updateAppWidget(appWidgetId, views)
    }
}
