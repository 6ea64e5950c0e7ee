package com.xz.todo.widget.countdown.medium

import android.content.ComponentName
import android.content.Context
import com.xz.todo.widget.countdown.CountdownBaseProvider


class CountdownEventMediumProvider : CountdownBaseProvider("flutter.smallWidgetConfigKey_403") {

    override fun getRequestCodeByLogin() = 606

    override fun getRequestCodeByVIP() = 607

    override fun getComponentName(context: Context) = ComponentName(context, CountdownEventMediumProvider::class.java)
}
