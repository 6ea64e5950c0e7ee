package com.xz.todo.widget.countdown.small

import android.content.ComponentName
import android.content.Context
import com.xz.todo.widget.countdown.CountdownBaseProvider


class CountdownEventSmallProvider : CountdownBaseProvider("flutter.smallWidgetConfigKey_401") {

    override fun getRequestCodeByLogin() = 602

    override fun getRequestCodeByVIP() = 603

    override fun getComponentName(context: Context) = ComponentName(context, CountdownEventSmallProvider::class.java)
}
