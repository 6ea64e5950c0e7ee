package com.xz.todo.widget.list.small

import app.widget2.WidgetUtils
import com.xz.todo.widget.list.ListBaseProvider

class ListSmallAppWidgetProvider : ListBaseProvider("flutter.smallWidgetConfigKey_101", 0, WidgetUtils.ACTION_REFRESH_SMALL_LIST, 101)
