package com.xz.todo.widget.countdown.small

import com.xz.todo.widget.countdown.CountdownBaseProvider
import com.xz.todo.widget.countdown.CountdownListRemoteViewsService

class CountdownListSmallProvider : CountdownBaseProvider("flutter.smallWidgetConfigKey_402") {
    override val serviceClass = CountdownListRemoteViewsService::class.java

    override fun getRequestCodeByLogin() = 604

    override fun getRequestCodeByVIP() = 605

}
