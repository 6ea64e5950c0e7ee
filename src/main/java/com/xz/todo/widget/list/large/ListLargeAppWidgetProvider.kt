package com.xz.todo.widget.list.large

import app.widget2.WidgetUtils
import com.xz.todo.widget.list.ListBaseProvider

class ListLargeAppWidgetProvider : ListBaseProvider("flutter.smallWidgetConfigKey_301", 2, WidgetUtils.ACTION_REFRESH_LARGE_LIST, 301)
