/*
 * Reads and writes strings in the Flutter side's preference file, opened in private mode; callers
 * pass the full prefixed key.
 */
package app.course

import android.content.Context
import android.content.SharedPreferences

/**
 * Flutter 的 SharedPreferences（FlutterSharedPreferences），键带 "flutter." 前缀，由调用方给出
 */
object SharedPrefs {
    fun getSharedPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE)

    fun getString(context: Context, key: String, defValue: String? = null): String? =
        getSharedPreferences(context).getString(key, defValue)

    fun putString(context: Context, key: String, value: String) {
        // apply updates memory at once and writes to disk in the background, so a later read sees
        // the value straight away.
        getSharedPreferences(context).edit().putString(key, value).apply()
    }
}
