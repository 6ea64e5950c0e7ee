package com.xz.todo.widget.month


/** 月视图: the month grid with the selected day's reminders. */
class MonthAppWidgetProvider : MonthGridProvider("flutter.smallWidgetConfigKey_302", true, 104)
