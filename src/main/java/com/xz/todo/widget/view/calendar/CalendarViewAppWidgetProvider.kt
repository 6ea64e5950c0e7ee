package com.xz.todo.widget.view.calendar

import com.xz.todo.widget.month.MonthGridProvider

/** 日历视图: the month grid marking the days with reminders; a day opens in the app. */
class CalendarViewAppWidgetProvider : MonthGridProvider("flutter.smallWidgetConfigKey_304", false, 112)
