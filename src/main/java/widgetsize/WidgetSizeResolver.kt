/*
 * Converts one app widget's launcher-reported dp size into a pixel width and height pair, using
 * the app's display metrics.
 */
package widgetsize

import android.appwidget.AppWidgetManager
import android.content.Context
import android.util.TypedValue

/**
 * A widget's size in pixels from the options the launcher reports (width and height in dp).
 */
class WidgetSizeResolver(private val context: Context) {
    fun getSize(appWidgetId: Int): Pair<Int, Int> {
        val options = AppWidgetManager.getInstance(context).getAppWidgetOptions(appWidgetId)
        val metrics = context.resources.displayMetrics
        // Uses the largest reported width and the smallest reported height, with defaults of 320
        // and 180 dp; at density 2.0 that gives (640, 360).
        val width = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, 320)
        val height = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, 180)
        return Pair(
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width.toFloat(), metrics).toInt(),
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height.toFloat(), metrics).toInt()
        )
    }
}
