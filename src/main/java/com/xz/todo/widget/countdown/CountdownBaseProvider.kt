package com.xz.todo.widget.countdown

import android.appwidget.AppWidgetManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import app.alarm.CountdownModel
import app.course.AlphaUtils
import com.xz.todo.R
import com.xz.todo.base.BaseAppWidgetProvider
import widget.configs.WidgetConfig

/**
 * Base of the countdown widgets: an event widget shows the countdown its settings name, a list
 * widget (one with a serviceClass) lists every countdown.
 */
abstract class CountdownBaseProvider(spKey: String) : BaseAppWidgetProvider(spKey) {

    open val serviceClass: Class<out RemoteViewsService>? = null

    open fun getLayoutResId(): Int = R.layout.layout_countdown_event

    open fun getTitleTextSize(): Float = 14f

    open fun getEventDateTextSize(): Float = 12f

    open fun getEventDayTextSize(): Float = 28f

    open fun getEventDayUnitTextSize(): Float = 12f

    override fun draw(context: Context, manager: AppWidgetManager, appWidgetId: Int) {
        val config = WidgetConfig(context, spKey)
        val service = serviceClass
        if (service != null) {
            val bitmap = BackgroundBitmapLoader(config.getBkImage(), context, this, appWidgetId, 1).load()
            ListWidgetViewBuilder(context, this, appWidgetId, bitmap, config, service, manager).build()
        } else {
            val model = CountdownDataLoader(context, this, config).load()
            val bitmap = BackgroundBitmapLoader(model?.background, context, this, appWidgetId, 0).load()
            EventWidgetViewBuilder(context, this, appWidgetId, bitmap, config, model, manager).build()
        }
    }

    companion object {
        fun setBackgroundBitmapFor(provider: CountdownBaseProvider, context: Context, views: RemoteViews, appWidgetId: Int, bitmap: Bitmap?, alpha: Int) {
            views.setImageViewBitmap(R.id.iv_bg, bitmap)
            views.setInt(R.id.iv_bg, "setImageAlpha", alpha)
        }

        fun getAlphaFor(provider: CountdownBaseProvider, config: WidgetConfig): Int = AlphaUtils.companion.toAlpha(config.getAlpha())

        fun setBackgroundFor(provider: CountdownBaseProvider, context: Context, views: RemoteViews, spKey: String, loginCode: Int, vipCode: Int) =
            provider.setLoginView(context, views, spKey, loginCode, vipCode)

        fun getWidgetKeyFor(provider: CountdownBaseProvider): String = provider.spKey

        /** A background the user picked is a file path. */
        fun loadBackgroundFor(provider: CountdownBaseProvider, context: Context, appWidgetId: Int, path: String, widgetType: Int): Bitmap? =
            BitmapFactory.decodeFile(path)

        /** The countdown the widget's settings name, or null. */
        fun filterEventFor(provider: CountdownBaseProvider, events: List<CountdownModel>, clientId: String): CountdownModel? =
            events.find { it.clientId == clientId }
    }
}
