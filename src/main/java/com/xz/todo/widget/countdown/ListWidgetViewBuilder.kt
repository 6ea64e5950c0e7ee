/*
 * Renders the list-style countdown widget. build() sets the click intent and background bitmap,
 * then binds the list to the given RemoteViewsService for this widget id. It applies the provider
 * background, pushes the views, and finally signals that the list data changed so the service
 * refills its rows.
 */
package com.xz.todo.widget.countdown

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import com.xz.todo.R
import app.widget2.WidgetUtils
import widget.configs.WidgetConfig

/**
 * 列表型小组件视图构建器
 */
internal class ListWidgetViewBuilder(
    private val context: Context,
    private val provider: CountdownBaseProvider,
    private val appWidgetId: Int,
    private val bitmap: Bitmap?,
    private val config: WidgetConfig,
    private val serviceClass: Class<out RemoteViewsService>,
    private val manager: AppWidgetManager
) {
    fun build() {
        val remoteViews = RemoteViews(context.packageName, R.layout.layout_countdown_list_view)
        val pendingIntent = WidgetUtils.INSTANCE.launchToCountdown(context, 611)

        // 设置点击事件
        remoteViews.setOnClickPendingIntent(R.id.layout_root, pendingIntent)

        // 设置背景图
        CountdownBaseProvider.Companion.setBackgroundBitmapFor(provider,
            context,
            remoteViews,
            appWidgetId,
            bitmap,
            CountdownBaseProvider.Companion.getAlphaFor(provider, config))

        // 设置适配器
        val intentService = Intent(context, serviceClass)
        intentService.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        // Encoding the intent, extra included, into its own data URI makes intents for different
        // widget ids compare unequal, so the system binds a separate adapter per widget instead of
        // reusing one.
        intentService.data = Uri.parse(intentService.toUri(Intent.URI_INTENT_SCHEME))
        remoteViews.setRemoteAdapter(R.id.listView, intentService)

        // 设置Item点击事件
        remoteViews.setPendingIntentTemplate(R.id.listView, pendingIntent)
        remoteViews.setEmptyView(R.id.listView, R.id.tv_empty)

        // 设置背景
        CountdownBaseProvider.Companion.setBackgroundFor(provider,
            context,
            remoteViews,
            CountdownBaseProvider.Companion.getWidgetKeyFor(provider),
            provider.getRequestCodeByLogin(),
            provider.getRequestCodeByVIP())

        // 应用视图
        manager.updateAppWidget(appWidgetId, remoteViews)

        // 通知数据变化
        manager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.listView)
    }
}
