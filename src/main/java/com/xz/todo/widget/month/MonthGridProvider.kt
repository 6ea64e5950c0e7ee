package com.xz.todo.widget.month

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.RemoteViews
import app.alarm.RemindModel
import app.widget2.DateUtils
import app.widget2.WidgetUtils
import com.xz.todo.R
import com.xz.todo.base.BaseAppWidgetProvider
import util.NightModeUtils
import widget.configs.WidgetConfig
import widgetdata.WidgetDataLoader
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * A month grid from WidgetDataLoader: six weeks from the week's first day before the 1st, today and
 * the selected day marked, a dot under each day with reminders. With showList, a tap selects a day
 * (the EXTRA_MONTH_GRID_ITEM_CLICK_DATE option) and its reminders show below; without, a tap opens
 * the day.
 */
abstract class MonthGridProvider(spKey: String, private val showList: Boolean, private val requestCode: Int) : BaseAppWidgetProvider(spKey) {

    override fun getRequestCodeByLogin() = requestCode * 10 + 2

    override fun getRequestCodeByVIP() = requestCode * 10 + 3

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        if (intent.action == ACTION_DAY_CLICK) {
            val options = Bundle()
            options.putLong(EXTRA_MONTH_GRID_ITEM_CLICK_DATE, intent.getLongExtra(EXTRA_MONTH_GRID_ITEM_CLICK_DATE, 0L))
            AppWidgetManager.getInstance(context).updateAppWidgetOptions(intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0), options)
        }
    }

    override fun draw(context: Context, manager: AppWidgetManager, appWidgetId: Int) {
        val data = WidgetDataLoader.loadData(context)
        val config = WidgetConfig(context, spKey)
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val selected = format.format(manager.getAppWidgetOptions(appWidgetId).getLong(EXTRA_MONTH_GRID_ITEM_CLICK_DATE, System.currentTimeMillis()))
        val today = format.format(System.currentTimeMillis())
        val views = RemoteViews(context.packageName, R.layout.layout_month_widget)
        views.setImageViewResource(R.id.iv_bg, if (NightModeUtils.isNightMode(context)) R.drawable.shape_default_bg_dark else R.drawable.shape_default_bg)
        views.setTextViewText(R.id.tv_date, DateUtils.getCurrentYearMonth())
        views.setTextColor(R.id.tv_date, config.getThemeColor())
        views.setOnClickPendingIntent(R.id.iv_add, WidgetUtils.INSTANCE.createAddPendingIntent(context, requestCode, 1, 2, true, requestCode * 10 + 1))
        val calendar = Calendar.getInstance()
        val month = calendar.get(Calendar.MONTH)
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        calendar.add(Calendar.DAY_OF_MONTH, -((calendar.get(Calendar.DAY_OF_WEEK) - 1 - DateUtils.getFirstDayOfWeek(context) + 7) % 7))
        views.removeAllViews(R.id.layout_grid)
        for (week in 0 until 6) {
            val row = RemoteViews(context.packageName, R.layout.item_month_week_row)
            for (day in 0 until 7) {
                val key = format.format(calendar.time)
                val cell = RemoteViews(context.packageName, R.layout.item_month_day)
                cell.setTextViewText(R.id.tv_day, calendar.get(Calendar.DAY_OF_MONTH).toString())
                cell.setTextColor(R.id.tv_day, when {
                    key == today -> config.getThemeColor()
                    calendar.get(Calendar.MONTH) != month -> config.getTextColorByAlpha(40)
                    else -> config.getTextColorValue()
                })
                cell.setInt(R.id.layout_cell, "setBackgroundColor", if (showList && key == selected) config.getPanelColor() else Color.TRANSPARENT)
                cell.setViewVisibility(R.id.tv_mark, if (data[key].isNullOrEmpty()) View.INVISIBLE else View.VISIBLE)
                val code = 10000 + appWidgetId * 64 + week * 7 + day // clear of every other widget's codes
                cell.setOnClickPendingIntent(R.id.layout_cell, if (showList) {
                    val click = Intent(context, javaClass).setAction(ACTION_DAY_CLICK)
                        .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                        .putExtra(EXTRA_MONTH_GRID_ITEM_CLICK_DATE, calendar.timeInMillis)
                    PendingIntent.getBroadcast(context, code, click, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                } else {
                    WidgetUtils.INSTANCE.launchToDayView(context, requestCode, 1, 2, calendar.timeInMillis, code)
                })
                row.addView(R.id.layout_row, cell)
                calendar.add(Calendar.DAY_OF_MONTH, 1)
            }
            views.addView(R.id.layout_grid, row)
        }
        views.setViewVisibility(R.id.layout_list, if (showList) View.VISIBLE else View.GONE)
        if (showList) {
            addRemindRows(context, views, data[selected] ?: ArrayList())
        } else {
            views.setViewVisibility(R.id.tv_empty, View.GONE)
        }
        setLoginView(context, views, spKey, getRequestCodeByLogin(), getRequestCodeByVIP())
        manager.updateAppWidget(appWidgetId, views)
    }

    companion object {
        const val ACTION_DAY_CLICK = "action_month_day_click"
        const val EXTRA_MONTH_GRID_ITEM_CLICK_DATE = "EXTRA_MONTH_GRID_ITEM_CLICK_DATE"

        /** A day's reminders as rows in layout_list (at most eight), or the empty text. */
        fun addRemindRows(context: Context, views: RemoteViews, reminds: List<RemindModel>) {
            views.removeAllViews(R.id.layout_list)
            reminds.take(8).forEach { remind ->
                val row = RemoteViews(context.packageName, R.layout.item_list_widget)
                row.setTextViewText(R.id.tv_name, remind.title)
                row.setTextViewText(R.id.tv_date, remind.startDateTime.drop(11).take(5))
                row.setInt(R.id.tv_color, "setBackgroundColor", runCatching { Color.parseColor(remind.color) }.getOrDefault(Color.GRAY))
                views.addView(R.id.layout_list, row)
            }
            views.setViewVisibility(R.id.tv_empty, if (reminds.isEmpty()) View.VISIBLE else View.GONE)
        }
    }
}
