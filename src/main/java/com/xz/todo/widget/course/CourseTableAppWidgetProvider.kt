package com.xz.todo.widget.course

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.widget.RemoteViews
import app.coursetable.CourseTableDataManager
import app.widget2.BitmapUtils
import app.widget2.WidgetUtils
import com.xz.todo.R
import com.xz.todo.base.BaseAppWidgetProvider
import com.xz.todo.widget.course.models.CourseScheduleModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import widget.configs.WidgetConfig
import widgetsize.WidgetSizeResolver

/**
 * The course table widget: the shown week's periods and subjects, with buttons that move it a week
 * back or forth; CourseTableUpdateWorker redraws it while it is on the home screen.
 */
class CourseTableAppWidgetProvider : BaseAppWidgetProvider(SP_KEY) {

    override fun getRequestCodeByLogin() = WidgetUtils.REQUEST_CODE_701

    override fun getRequestCodeByVIP() = WidgetUtils.REQUEST_CODE_702

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        CourseTableDataManager(context).scheduleDataUpdate()
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        CourseTableDataManager(context).cancelDataUpdate()
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        val weekOffset = when (intent.action) {
            ACTION_PREVIOUS_WEEK -> -1
            ACTION_NEXT_WEEK -> 1
            else -> return
        }
        val appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
        update(context, AppWidgetManager.getInstance(context), appWidgetId, weekOffset, false)
    }

    override fun draw(context: Context, manager: AppWidgetManager, appWidgetId: Int) = update(context, manager, appWidgetId, 0, true)

    private fun update(context: Context, manager: AppWidgetManager, appWidgetId: Int, weekOffset: Int, updateDate: Boolean) {
        val config = WidgetConfig(context, SP_KEY)
        CoroutineScope(Dispatchers.IO).launch {
            UpdateAppWidget(config, this@CourseTableAppWidgetProvider, context, appWidgetId, weekOffset, updateDate, manager).invoke()
        }
    }

    suspend fun loadAppWidgetBackground(context: Context, appWidgetId: Int, bgImage: String, alpha: Int): Bitmap? =
        LoadBackgroundBitmap(bgImage, context, this, alpha, appWidgetId).invoke()

    /** The picked image (Base64) cut to the widget's size with rounded corners. */
    fun decodeBackgroundImage(context: Context, alpha: Int, bgImage: String, appWidgetId: Int): Bitmap? {
        val (width, height) = WidgetSizeResolver(context).getSize(appWidgetId)
        return BitmapUtils.INSTANCE.createBgImageBitmap(context.resources.displayMetrics, bgImage, alpha, width, height)
    }

    private fun weekIntent(context: Context, action: String, appWidgetId: Int) =
        android.app.PendingIntent.getBroadcast(
            context, appWidgetId * 2 + (if (action == ACTION_NEXT_WEEK) 1 else 0),
            Intent(context, CourseTableAppWidgetProvider::class.java).setAction(action).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId),
            android.app.PendingIntent.FLAG_UPDATE_CURRENT or android.app.PendingIntent.FLAG_IMMUTABLE
        )

    fun renderCourseTable(context: Context?, appWidgetManager: AppWidgetManager, courseTable: CourseScheduleModel, weekNumber: Int, appWidgetId: Int, bitmap: Bitmap?) {
        context ?: return
        val views = RemoteViews(context.packageName, R.layout.layout_course_table_widget)
        views.setImageViewBitmap(R.id.iv_bg, bitmap)
        views.setTextViewText(R.id.tv_course_name, courseTable.getCourseInfo().getName())
        views.setTextViewText(R.id.tv_week, context.getString(R.string.course_week, weekNumber))
        views.setOnClickPendingIntent(R.id.iv_previous, weekIntent(context, ACTION_PREVIOUS_WEEK, appWidgetId))
        views.setOnClickPendingIntent(R.id.iv_next, weekIntent(context, ACTION_NEXT_WEEK, appWidgetId))
        val service = Intent(context, CourseTableRemoteViewsService::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        service.data = Uri.parse(service.toUri(Intent.URI_INTENT_SCHEME))
        views.setRemoteAdapter(R.id.listView, service)
        views.setPendingIntentTemplate(R.id.listView, WidgetUtils.INSTANCE.getMainPendingIntent(context, WidgetUtils.INSTANCE.courseTableRouteJson(), WidgetUtils.REQUEST_CODE_703))
        setLoginView(context, views, SP_KEY, getRequestCodeByLogin(), getRequestCodeByVIP())
        appWidgetManager.updateAppWidget(appWidgetId, views)
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.listView)
    }

    companion object {
        const val SP_KEY = "flutter.smallWidgetConfigKey_501"
        const val ACTION_PREVIOUS_WEEK = "action_course_previous_week"
        const val ACTION_NEXT_WEEK = "action_course_next_week"
    }
}
