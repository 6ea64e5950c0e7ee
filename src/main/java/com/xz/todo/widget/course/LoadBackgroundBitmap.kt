/*
 * Picks the widget background bitmap: a bundled white shape resource when no image path is
 * configured, otherwise the image the provider decodes with the given alpha.
 */
package com.xz.todo.widget.course

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import com.xz.todo.R

class LoadBackgroundBitmap(
    private val bgImage: String,
    private val context: Context,
    private val provider: CourseTableAppWidgetProvider,
    private val alpha: Int,
    private val appWidgetId: Int
) {

    suspend operator fun invoke(): Bitmap? {
        // With an empty bgImage, alpha and appWidgetId play no part in the result.
        return if (TextUtils.isEmpty(bgImage)) {
            BitmapFactory.decodeResource(
                context.resources,
                R.drawable.shape_widget_white_bg
            )
        } else
            provider.decodeBackgroundImage(context, alpha, bgImage, appWidgetId)
    }
}
