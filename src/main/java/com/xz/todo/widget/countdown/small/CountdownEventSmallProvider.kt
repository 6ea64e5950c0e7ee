package com.xz.todo.widget.countdown.small

import com.xz.todo.widget.countdown.CountdownBaseProvider


class CountdownEventSmallProvider : CountdownBaseProvider("flutter.smallWidgetConfigKey_401") {

    override fun getRequestCodeByLogin() = 602

    override fun getRequestCodeByVIP() = 603

}
