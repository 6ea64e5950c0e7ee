package com.xz.todo.widget.countdown.medium

import com.xz.todo.widget.countdown.CountdownBaseProvider


class CountdownEventMediumProvider : CountdownBaseProvider("flutter.smallWidgetConfigKey_403") {

    override fun getRequestCodeByLogin() = 606

    override fun getRequestCodeByVIP() = 607

}
