package com.xz.todo.widget.countdown.medium

import com.xz.todo.widget.countdown.CountdownBaseProvider
import com.xz.todo.widget.countdown.CountdownListRemoteViewsService

class CountdownListMediumProvider : CountdownBaseProvider("flutter.smallWidgetConfigKey_404") {
    override val serviceClass = CountdownListRemoteViewsService::class.java

    override fun getRequestCodeByLogin() = 608

    override fun getRequestCodeByVIP() = 609

}
