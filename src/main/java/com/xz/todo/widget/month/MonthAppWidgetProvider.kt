package com.xz.todo.widget.month

import android.content.ComponentName
import android.content.Context

/** 月视图: the month grid with the selected day's reminders. */
class MonthAppWidgetProvider : MonthGridProvider("flutter.smallWidgetConfigKey_302", true, 104) {
    override fun getComponentName(context: Context) = ComponentName(context, MonthAppWidgetProvider::class.java)
}
