/*
 * Renders the single-event countdown widget into one RemoteViews and pushes it to the
 * AppWidgetManager. build() first sets the root click intent and the background bitmap with the
 * config's alpha. It then fills either the empty state or the title, date, days-left count and
 * unit badge from the model. Next it applies the provider's final background step with its login
 * and VIP request codes, and only then calls updateAppWidget. Every earlier step edits the local
 * views, so nothing shows until that last call.
 */
package com.xz.todo.widget.countdown

import android.appwidget.AppWidgetManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.widget.RemoteViews
import com.xz.todo.R
import app.widget2.DateUtils
import app.widget2.WidgetUtils
import app.alarm.CountdownModel
import widget.configs.WidgetConfig
import java.util.Date

/**
 * 告知型小组件视图构建器
 */
internal class EventWidgetViewBuilder(
    private val context: Context,
    private val provider: CountdownBaseProvider,
    private val appWidgetId: Int,
    private val bitmap: Bitmap?,
    private val config: WidgetConfig,
    private val model: CountdownModel?,
    private val manager: AppWidgetManager
) {
    fun build() {
        val remoteViews = RemoteViews(context.packageName, provider.getLayoutResId())

        // 设置点击事件
        remoteViews.setOnClickPendingIntent(R.id.layout_root, WidgetUtils.INSTANCE.launchToCountdown(context,
            611))

        // 设置背景图
        CountdownBaseProvider.Companion.setBackgroundBitmapFor(provider,
            context,
            remoteViews,
            appWidgetId,
            bitmap,
            CountdownBaseProvider.Companion.getAlphaFor(
            provider,
            config))

        // 设置内容
        if (model == null) {
            // A null model hides the data group and shows the empty text, and the else branch sets
            // the opposite pair, so the two states stay exclusive.
            remoteViews.setViewVisibility(R.id.view_has_data, View.GONE)
            remoteViews.setViewVisibility(R.id.tv_empty, View.VISIBLE)
        } else {
            // The date is read once and reused for the label, the formatted date and the urgency
            // colour, so all three agree.
            val date = model.date()

            // 设置标题
            val spanStr = SpannableStringBuilder()
            val start = spanStr.length
            spanStr.append(model.title())
            val end = spanStr.length
            // The bold span covers only the title; for a five-character title it runs from 0 to 5,
            // and EXCLUSIVE_EXCLUSIVE keeps the appended tab and label unbolded.
            spanStr.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spanStr.append("\t")
            spanStr.append(context.getString(model.labelResId(date)))
            remoteViews.setTextViewText(R.id.tv_title, spanStr)
            provider.setTextViewTextSize(remoteViews,
                R.id.tv_title,
                size = provider.getTitleTextSize())

            // 设置日期
            remoteViews.setTextViewText(R.id.tv_date,
                DateUtils.formatDate(date, model.isLunar()))
            provider.setTextViewTextSize(remoteViews,
                R.id.tv_date,
                size = provider.getEventDateTextSize())

            // 设置剩余天数
            remoteViews.setTextViewText(R.id.tv_days,
                model.daysLeft(Date()).toString())
            provider.setTextViewTextSize(remoteViews,
                R.id.tv_days,
                size = provider.getEventDayTextSize())
            // setInt calls setBackgroundResource on the unit view remotely, giving a yellow badge
            // when the model reports the date as urgent and green otherwise.
            remoteViews.setInt(R.id.tv_days_unit,
                "setBackgroundResource",
                if (model.isUrgent(date)) R.drawable.shape_countdown_yellow_bg
                else R.drawable.shape_countdown_green_bg)
            provider.setTextViewTextSize(remoteViews,
                R.id.tv_days_unit,
                size = provider.getEventDayUnitTextSize())
            remoteViews.setViewVisibility(R.id.view_has_data, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.tv_empty, View.GONE)
        }

        // 设置背景
        CountdownBaseProvider.Companion.setBackgroundFor(provider,
            context,
            remoteViews,
            CountdownBaseProvider.Companion.getWidgetKeyFor(provider),
            provider.getRequestCodeByLogin(),
            provider.getRequestCodeByVIP())

        // 应用视图
        manager.updateAppWidget(appWidgetId, remoteViews)
    }
}
