package com.xz.todo.widget.countdown.large

import com.xz.todo.widget.countdown.CountdownBaseProvider
import com.xz.todo.widget.countdown.CountdownListRemoteViewsService

class CountdownListLargeProvider : CountdownBaseProvider("flutter.smallWidgetConfigKey_405") {
    override val serviceClass = CountdownListRemoteViewsService::class.java

    override fun getRequestCodeByLogin() = 610

    override fun getRequestCodeByVIP() = 502

}
