/*
 * Reads and changes rows of the remind table for the alarms and the widgets. Each method that
 * touches the database opens it through DatabaseManager, logs exceptions raised while it is open,
 * and closes it in finally. When the database cannot be opened, queries return an empty list and
 * delayByReminds returns 0. Queries take their SQL and row mapping from a cursor parser. dismissed
 * and delayByReminds take a reminder in the JSON form the alarms carry and match its row by
 * clientId and userId.
 */
package app.remind

import android.content.ContentValues
import android.content.Context
import android.database.DatabaseUtils
import android.util.Log
import app.alarm.RemindModel
import app.course.UserManager
import dao.parse.AlarmCursorParse
import dao.parse.BaseCursorParse
import dao.parse.WidgetCursorParse
import org.json.JSONObject
import pe.RemindDateTimeUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * 提醒DAO：remind 表的查询与修改，每次调用打开并关闭一次数据库
 */
class RemindDao {
    companion object {
        private const val TAG = "RemindDao"
        private const val TABLE_NAME = "remind"

        /** The signed-in user's reminders that can fire today, for the alarms. */
        fun queryToday(context: Context): ArrayList<RemindModel> {
            val today = Date()
            // Start and end are the same moment, so the parser is given today's date for both
            // bounds.
            return query(context, AlarmCursorParse(), today, today)
        }

        /** The signed-in user's reminders that can fall from start to end, with their group colour, for the widgets. */
        fun queryDate(context: Context, start: Date, end: Date): ArrayList<RemindModel> =
            query(context, WidgetCursorParse(), start, end)

        /**
         * Both bounds are cut to yyyy-MM-dd before the parser builds its SQL, so their time of day
         * plays no part. The user id comes from preferences. If an exception is raised partway
         * through, the rows mapped before it are still returned.
         */
        private fun query(context: Context, parse: BaseCursorParse, start: Date, end: Date): ArrayList<RemindModel> {
            val result = ArrayList<RemindModel>()
            val manager = DatabaseManager.getInstance()
            val db = manager.openDatabase(context) ?: return result
            try {
                val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                val sql = parse.getSql(UserManager.UserIdReader.getUserId(context), format.format(start), format.format(end))
                db.rawQuery(sql, null).use { cursor ->
                    while (cursor.moveToNext()) {
                        result.add(parse.parse(cursor))
                    }
                }
            } catch (e: Exception) {
                Log.e(TAG, "查询提醒失败", e)
            } finally {
                manager.closeDatabase(db)
            }
            return result
        }

        /**
         * Marks the reminder in the JSON (JsonUtils' form) done. One time of a repeating reminder gets a done
         * record of its own (opType 2, same masterId, that time), so the series goes on.
         */
        fun dismissed(context: Context, json: String) {
            val data = JSONObject(json)
            // optString returns "" when userId is missing from the JSON, while getString on
            // clientId throws; that throw happens before the database is opened.
            val where = arrayOf(data.getString("clientId"), data.optString("userId"))
            val values = ContentValues()
            values.put("remindStatus", 1)
            values.put("doneDateTime", RemindDateTimeUtils.formatDate(Date()))
            // syncStatus 0 marks the change for upload, since DataSyncEngine sends only rows with
            // that status.
            values.put("syncStatus", 0)
            val manager = DatabaseManager.getInstance()
            val db = manager.openDatabase(context) ?: return
            try {
                // Only the master of a repeating series (recurrenceFrequency above 0, opType 1)
                // gets a separate done record. A one-off reminder, or a record that already
                // exists, is marked done in place.
                if (data.optInt("recurrenceFrequency") > 0 && data.optInt("opType") == 1) {
                    // When no row matches, nothing is inserted.
                    db.query(TABLE_NAME, null, "clientId = ? and userId = ?", where, null, null, null).use { cursor ->
                        if (cursor.moveToFirst()) {
                            val record = ContentValues()
                            // The record starts as a copy of the master row. id is removed so the
                            // insert gets a new one, the done values override the copied ones, and
                            // a fresh clientId with empty serverId makes it a new local row for
                            // sync. startDateTime comes from the JSON, the time that fired, rather
                            // than from the master.
                            DatabaseUtils.cursorRowToContentValues(cursor, record)
                            record.remove("id")
                            record.putAll(values)
                            record.put("clientId", UUID.randomUUID().toString())
                            record.put("serverId", "")
                            record.put("opType", 2)
                            record.put("startDateTime", data.getString("startDateTime"))
                            db.insert(TABLE_NAME, null, record)
                        }
                    }
                } else {
                    db.update(TABLE_NAME, values, "clientId = ? and userId = ?", where)
                }
            } catch (e: Exception) {
                Log.e(TAG, "完成提醒失败", e)
            } finally {
                manager.closeDatabase(db)
            }
        }

        /** Moves the reminder in the JSON minutes later than its time there; returns how many rows moved. */
        fun delayByReminds(context: Context, json: String, minutes: Int): Int {
            val data = JSONObject(json)
            // The shift starts from the time in the JSON, not the stored one: 10 minutes on 08:00
            // stores 08:10 even if the row was already moved. Multiplying by 60_000L works in
            // Long, so large minute counts do not overflow Int. Bad JSON or time text throws here,
            // before the database opens.
            val time = RemindDateTimeUtils.convertToDate(data.getString("startDateTime")).time + minutes * 60_000L
            val values = ContentValues()
            values.put("startDateTime", RemindDateTimeUtils.formatDate(Date(time)))
            values.put("syncStatus", 0)
            val manager = DatabaseManager.getInstance()
            val db = manager.openDatabase(context) ?: return 0
            return try {
                db.update(TABLE_NAME, values, "clientId = ? and userId = ?", arrayOf(data.getString("clientId"), data.optString("userId")))
            } catch (e: Exception) {
                Log.e(TAG, "延后提醒失败", e)
                0
            } finally {
                manager.closeDatabase(db)
            }
        }

        /** The start times stored for a repeating reminder: its own and its records' (same masterId). */
        fun queryRemindByMasterId(context: Context, parentId: String, masterId: String): ArrayList<String> {
            val result = ArrayList<String>()
            val manager = DatabaseManager.getInstance()
            val db = manager.openDatabase(context) ?: return result
            try {
                // ifnull makes a null parentId compare as '', so rows whose parentId is null and
                // rows whose parentId is '' both match when the parentId argument is ''. Deleted
                // rows are left out.
                db.rawQuery("select startDateTime from remind where masterId = ? and ifnull(parentId, '') = ? and deleted = 0", arrayOf(masterId, parentId)).use { cursor ->
                    while (cursor.moveToNext()) {
                        result.add(cursor.getString(0))
                    }
                }
            } catch (e: Exception) {
                Log.e(TAG, "查询重复提醒时间失败", e)
            } finally {
                manager.closeDatabase(db)
            }
            return result
        }

        /** "[0,-15]" or "0,-15" to [0, -15]; null for no text. */
        fun convertStringToList(text: String?): ArrayList<Int>? {
            // Blank or null text gives null rather than an empty list.
            if (text.isNullOrBlank()) {
                return null
            }
            // Brackets and spaces are trimmed, and pieces that are not integers are dropped: "[1,
            // x]" gives [1], and "[]" gives an empty list.
            return text.trim('[', ']', ' ').split(",").mapNotNullTo(ArrayList()) { it.trim().toIntOrNull() }
        }
    }
}
