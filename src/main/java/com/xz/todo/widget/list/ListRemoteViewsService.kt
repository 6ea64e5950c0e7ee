package com.xz.todo.widget.list

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import app.alarm.RemindModel
import app.widget.CacheRepository
import app.widget2.DateUtils
import com.xz.todo.R
import kotlinx.coroutines.runBlocking

/** Rows of the list widgets, from CacheRepository's data for the widget's size. */
class ListRemoteViewsService : RemoteViewsService() {
    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory = Factory(applicationContext, intent.getIntExtra(EXTRA_SIZE, 0))

    class Factory(private val context: Context, private val size: Int) : RemoteViewsFactory {
        private var reminds: List<RemindModel> = emptyList()

        override fun onCreate() {}

        override fun onDataSetChanged() {
            val repository = CacheRepository.getInstance(context)
            reminds = runBlocking {
                when (size) {
                    1 -> repository.getMediumData()
                    2 -> repository.getLargeData()
                    else -> repository.getSmallData()
                }
            }
        }

        override fun onDestroy() {}

        override fun getCount() = reminds.size

        override fun getViewAt(position: Int): RemoteViews {
            val remind = reminds[position]
            val views = RemoteViews(context.packageName, R.layout.item_list_widget)
            views.setTextViewText(R.id.tv_name, remind.title)
            views.setTextViewText(R.id.tv_date, DateUtils.parseDate(remind.startDateTime)?.let { DateUtils.getRelativeDayName(it) } ?: "")
            views.setInt(R.id.tv_color, "setBackgroundColor", runCatching { Color.parseColor(remind.color) }.getOrDefault(Color.GRAY))
            views.setInt(R.id.tv_name, "setPaintFlags", if (remind.isDone) Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG else Paint.ANTI_ALIAS_FLAG)
            views.setOnClickFillInIntent(R.id.layout_root, Intent())
            return views
        }

        override fun getLoadingView(): RemoteViews? = null

        override fun getViewTypeCount() = 1

        override fun getItemId(position: Int) = position.toLong()

        override fun hasStableIds() = false
    }

    companion object {
        const val EXTRA_SIZE = "extra_size"
    }
}
