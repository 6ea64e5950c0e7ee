/*
 * Builds a countdown model from the current user's stored events as of now, then passes it through
 * the provider's filter, keyed by this widget config's client id; the nullable result is whatever
 * that filter returns.
 */
package com.xz.todo.widget.countdown

import android.content.Context
import app.course.UserManager
import app.remind.CountdownDao
import countdown.CountdownBuilder
import app.alarm.CountdownModel
import widget.configs.WidgetConfig
import java.util.Date

/**
 * 倒数日数据加载器
 * 单一职责：只负责加载和过滤数据
 */
internal class CountdownDataLoader(
    private val context: Context,
    private val provider: CountdownBaseProvider,
    private val config: WidgetConfig
) {
    fun load(): CountdownModel? {
        // The fresh Date() ties the build to the moment load() runs, so later calls evaluate the
        // same events against a later time.
        val built = CountdownBuilder().build(
            CountdownDao.Companion.getEvents(context, UserManager.UserIdReader.getUserId(context)),
            Date()
        )
        return CountdownBaseProvider.Companion.filterEventFor(provider, built, config.getClientId())
    }
}
