package com.xz.todo.widget.list.medium

import app.widget2.WidgetUtils
import com.xz.todo.widget.list.ListBaseProvider

class ListMediumAppWidgetProvider : ListBaseProvider("flutter.smallWidgetConfigKey_201", 1, WidgetUtils.ACTION_REFRESH_MEDIUM_LIST, 201)
