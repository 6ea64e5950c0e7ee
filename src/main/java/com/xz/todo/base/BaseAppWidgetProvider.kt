package com.xz.todo.base

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.RemoteViews
import app.course.UserManager
import app.widget2.WidgetUtils
import billing.PurchaseStore
import com.xz.todo.R

/**
 * Base of the home-screen widgets: spKey is the widget's settings key; it lays the login or VIP
 * prompt over the widget while the user can't use it.
 */
abstract class BaseAppWidgetProvider(val spKey: String) : AppWidgetProvider() {

    abstract fun getRequestCodeByLogin(): Int

    abstract fun getRequestCodeByVIP(): Int

    open fun getComponentName(context: Context) = ComponentName(context, javaClass)

    /** Draws one widget, on update and when its options change (the week view draws on its own). */
    protected open fun draw(context: Context, manager: AppWidgetManager, appWidgetId: Int) {}

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        appWidgetIds.forEach { draw(context, appWidgetManager, it) }
    }

    override fun onAppWidgetOptionsChanged(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, newOptions: Bundle?) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        draw(context, appWidgetManager, appWidgetId)
    }

    fun setTextViewTextSize(views: RemoteViews, viewId: Int, unit: Int = TypedValue.COMPLEX_UNIT_SP, size: Float) {
        views.setTextViewTextSize(viewId, unit, size)
    }

    /**
     * The login prompt shows while no user is signed in; the VIP prompt while the signed-in user has
     * no membership purchase.
     */
    fun setLoginView(context: Context, views: RemoteViews, spKey: String, loginCode: Int, vipCode: Int) {
        val userId = UserManager.getUserId(context)
        val isLogin = userId > 0
        val isVip = isLogin && PurchaseStore.queryPurchases(PurchaseStore(), userId.toString()).records.isNotEmpty()
        views.setViewVisibility(R.id.tv_login, if (isLogin) View.GONE else View.VISIBLE)
        views.setOnClickPendingIntent(R.id.tv_login, WidgetUtils.INSTANCE.launchToLogin(context, loginCode))
        views.setViewVisibility(R.id.tv_vip, if (isLogin && !isVip) View.VISIBLE else View.GONE)
        views.setOnClickPendingIntent(R.id.tv_vip, WidgetUtils.INSTANCE.launchToVIP(context, vipCode))
    }
}
