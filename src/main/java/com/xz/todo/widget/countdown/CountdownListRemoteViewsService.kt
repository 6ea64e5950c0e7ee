package com.xz.todo.widget.countdown

import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import app.alarm.CountdownModel
import app.course.UserManager
import app.remind.CountdownDao
import app.widget2.DateUtils
import com.xz.todo.R
import countdown.CountdownBuilder
import java.util.Date

/** Rows of the countdown list widgets: every countdown of the signed-in user. */
class CountdownListRemoteViewsService : RemoteViewsService() {
    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory = Factory(applicationContext)

    class Factory(private val context: Context) : RemoteViewsFactory {
        private var events: List<CountdownModel> = emptyList()

        override fun onCreate() {}

        override fun onDataSetChanged() {
            events = CountdownBuilder().build(CountdownDao.Companion.getEvents(context, UserManager.UserIdReader.getUserId(context)), Date())
        }

        override fun onDestroy() {}

        override fun getCount() = events.size

        override fun getViewAt(position: Int): RemoteViews {
            val model = events[position]
            val date = model.date()
            val views = RemoteViews(context.packageName, R.layout.item_countdown_list)
            views.setTextViewText(R.id.tv_title, model.title() + "\t" + context.getString(model.labelResId(date)))
            views.setTextViewText(R.id.tv_date, DateUtils.formatDate(date, model.isLunar))
            views.setTextViewText(R.id.tv_days, model.daysLeft(Date()).toString())
            views.setOnClickFillInIntent(R.id.layout_root, Intent())
            return views
        }

        override fun getLoadingView(): RemoteViews? = null

        override fun getViewTypeCount() = 1

        override fun getItemId(position: Int) = position.toLong()

        override fun hasStableIds() = false
    }
}
