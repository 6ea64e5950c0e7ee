/*
 * Opens the app's SQLCipher database, creating the file and its directory when needed, and runs
 * the schema script on every open.
 */
package app.remind

import android.content.Context
import android.util.Log
import com.xz.todo.R
import net.sqlcipher.database.SQLiteDatabase

/**
 * 数据库管理：打开应用的加密数据库，缺少的表按 res/raw/schema.sql 建立
 */
class DatabaseManager private constructor() {
    companion object {
        private const val TAG = "DatabaseManager"
        private const val DATABASE_NAME = "todo.db"
        private const val DATABASE_KEY = "xz_todo"
        /**
         * One instance, built eagerly; it holds no connection, since each openDatabase call opens
         * a new one.
         */
        private val instance = DatabaseManager()

        fun getInstance() = instance
    }

    /** Returns null when the database cannot be opened; every open is paired with closeDatabase. */
    fun openDatabase(context: Context): SQLiteDatabase? = try {
        val file = context.getDatabasePath(DATABASE_NAME)
        file.parentFile?.mkdirs()
        val db = SQLiteDatabase.openOrCreateDatabase(file, DATABASE_KEY)
        val schema = context.resources.openRawResource(R.raw.schema).bufferedReader().use { it.readText() }
        // Each non-blank piece between semicolons runs on every open, so every statement in the
        // script must be safe to run again on an existing database.
        schema.split(";").filter { it.isNotBlank() }.forEach { db.execSQL(it) }
        db
    } catch (e: Exception) {
        Log.e(TAG, "打开数据库失败", e)
        null
    }

    fun closeDatabase(db: SQLiteDatabase?) {
        db?.close()
    }
}
