/*
 * Picks the widget's background bitmap, decoding the packaged default drawable or handing a custom
 * path to the provider's companion loader along with this widget's id and type.
 */
package com.xz.todo.widget.countdown

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.xz.todo.R

/**
 * 背景图加载器
 * 单一职责：只负责加载背景图
 */
internal class BackgroundBitmapLoader(
    private val path: String?,
    private val context: Context,
    private val provider: CountdownBaseProvider,
    private val appWidgetId: Int,
    private val widgetType: Int
) {
    fun load(): Bitmap? {
        // A path starting with the bundled default prefix is treated like a null or empty one and
        // maps to the packaged drawable instead of a lookup.
        return if (path.isNullOrEmpty() || path.startsWith("images/ic_countdown_bg")) {
            BitmapFactory.decodeResource(context.resources, R.drawable.ic_countdown_bg)
        } else {
            CountdownBaseProvider.Companion.loadBackgroundFor(provider, context, appWidgetId, path, widgetType)
        }
    }
}
