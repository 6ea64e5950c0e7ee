/*
 * Builds the list of today's class reminders for the signed-in user from the course and subject
 * tables. queryTodayCourseReminds turns today into a Monday-based weekday number, loads the user's
 * non-deleted courses and keeps those whose date range strictly contains the current moment. For
 * each kept course it loads the course's non-deleted subjects and keeps those whose repeat JSON
 * lists periods for that weekday. It then picks an address from the subject's address JSON and
 * turns the subject, course, user id and address into one CourseRemindModel. Failures are logged
 * and swallowed: a row that fails to convert is dropped, and a failing query or loop returns
 * whatever was gathered before the error. Each query opens and closes its own connection through
 * the DatabaseManager singleton.
 */
package app.remind;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.alarm.CourseModel;
import app.alarm.CourseRemindModel;
import app.alarm.SubjectModel;
import app.course.UserManager;

import kotlin.text.StringsKt;

import net.sqlcipher.database.SQLiteDatabase;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 课程提醒DAO
 */
public final class CourseDao {
    @NotNull
    private static final String TAG = "CourseDao";
    @NotNull
    private static final String COURSE_TABLE = "course";
    @NotNull
    private static final String SUBJECT_TABLE = "subject";
    @NotNull
    public static final CourseDao.Companion2 Companion = new CourseDao.Companion2();

    public static final class Companion2 {
        private Companion2() {
        }

        /**
         * Reads the cursor's current row by column name; getColumnIndexOrThrow throws for a
         * missing column, which is caught, logged and turned into null, and the callers skip null
         * rows.
         */
        private final CourseModel cursorToCourseModel(Cursor cursor) {
            try {
                int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                String createDateTime = cursor.getString(cursor.getColumnIndexOrThrow("createDateTime"));
                String startDateTime = cursor.getString(cursor.getColumnIndexOrThrow("startDateTime"));
                String endDateTime = cursor.getString(cursor.getColumnIndexOrThrow("endDateTime"));
                int weekCount = cursor.getInt(cursor.getColumnIndexOrThrow("weekCount"));
                int courseDuration = cursor.getInt(cursor.getColumnIndexOrThrow("courseDuration"));
                int restDuration = cursor.getInt(cursor.getColumnIndexOrThrow("restDuration"));
                String courseTimeList = cursor.getString(cursor.getColumnIndexOrThrow("courseTimeList"));
                // A SQL NULL in reminder becomes a null Integer instead of going through getInt,
                // so callers can tell "no reminder" apart from a stored number.
                Integer reminder = cursor.isNull(cursor.getColumnIndexOrThrow("reminder")) ? null : Integer.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow("reminder")));
                String clientId = cursor.getString(cursor.getColumnIndexOrThrow("clientId"));
                String serverId = cursor.getString(cursor.getColumnIndexOrThrow("serverId"));
                String userId = cursor.getString(cursor.getColumnIndexOrThrow("userId"));
                String version = cursor.getString(cursor.getColumnIndexOrThrow("version"));
                int syncStatus = cursor.getInt(cursor.getColumnIndexOrThrow("syncStatus"));
                int isDeleted = cursor.getInt(cursor.getColumnIndexOrThrow("isDeleted"));
                String modifyDateTime = cursor.getString(cursor.getColumnIndexOrThrow("modifyDateTime"));
                return new CourseModel(id, name, createDateTime, startDateTime, endDateTime, weekCount, courseDuration, restDuration, courseTimeList, reminder, clientId, serverId, userId, version, syncStatus, isDeleted, modifyDateTime);
            } catch (Exception e) {
                Log.e(TAG, "转换CourseModel失败", e);
                return null;
            }
        }

        /**
         * Same conversion pattern for a subject row; repeat and address are kept as raw JSON text
         * and parsed later per weekday.
         */
        private final SubjectModel cursorToSubjectModel(Cursor cursor) {
            try {
                int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                String color = cursor.getString(cursor.getColumnIndexOrThrow("color"));
                String createDateTime = cursor.getString(cursor.getColumnIndexOrThrow("createDateTime"));
                String repeat = cursor.getString(cursor.getColumnIndexOrThrow("repeat"));
                String blacklist = cursor.getString(cursor.getColumnIndexOrThrow("blacklist"));
                String teacher = cursor.getString(cursor.getColumnIndexOrThrow("teacher"));
                String address = cursor.getString(cursor.getColumnIndexOrThrow("address"));
                String courseId = cursor.getString(cursor.getColumnIndexOrThrow("courseId"));
                String clientId = cursor.getString(cursor.getColumnIndexOrThrow("clientId"));
                String serverId = cursor.getString(cursor.getColumnIndexOrThrow("serverId"));
                String userId = cursor.getString(cursor.getColumnIndexOrThrow("userId"));
                String version = cursor.getString(cursor.getColumnIndexOrThrow("version"));
                int syncStatus = cursor.getInt(cursor.getColumnIndexOrThrow("syncStatus"));
                int isDeleted = cursor.getInt(cursor.getColumnIndexOrThrow("isDeleted"));
                String modifyDateTime = cursor.getString(cursor.getColumnIndexOrThrow("modifyDateTime"));
                return new SubjectModel(id, name, color, createDateTime, repeat, blacklist, teacher, address, courseId, clientId, serverId, userId, version, syncStatus, isDeleted, modifyDateTime);
            } catch (Exception e) {
                Log.e(TAG, "转换SubjectModel失败", e);
                return null;
            }
        }

        @NotNull
        public final List<CourseModel> queryAllCourses(@NotNull Context context, @NotNull String userId) {
            List<CourseModel> courses = new ArrayList<>();
            SQLiteDatabase db = null;

            try {
                db = DatabaseManager.Companion.getInstance().openDatabase(context);
                if (db != null) {
                    Cursor cursor = db.query(CourseDao.COURSE_TABLE, null, "userId = ? AND isDeleted = ?", new String[]{userId, "0"}, null, null, null);

                    while(cursor.moveToNext()) {
                        CourseModel course = this.cursorToCourseModel(cursor);
                        if (course != null) {
                            courses.add(course);
                        }
                    }

                    cursor.close();
                }
            } catch (Exception e) {
                // On any exception the list is still returned, holding the courses added before
                // the failure.
                Log.e(TAG, "查询所有课程失败", e);
            } finally {
                // Receives null when opening failed or returned null.
                DatabaseManager.Companion.getInstance().closeDatabase(db);
            }

            return courses;
        }

        @NotNull
        public final List<SubjectModel> querySubjectsByCourseId(@NotNull Context context, @NotNull String courseId) {
            List<SubjectModel> subjects = new ArrayList<>();
            SQLiteDatabase db = null;

            try {
                db = DatabaseManager.Companion.getInstance().openDatabase(context);
                if (db != null) {
                    Cursor cursor = db.query(CourseDao.SUBJECT_TABLE, null, "courseId = ? AND isDeleted = ?", new String[]{courseId, "0"}, null, null, null);

                    while(cursor.moveToNext()) {
                        SubjectModel subject = this.cursorToSubjectModel(cursor);
                        if (subject != null) {
                            subjects.add(subject);
                        }
                    }

                    cursor.close();
                }
            } catch (Exception e) {
                Log.e(TAG, "查询科目列表失败", e);
            } finally {
                DatabaseManager.Companion.getInstance().closeDatabase(db);
            }

            return subjects;
        }

        /**
         * repeat holds a JSON object keyed by weekday number as a string; for {"1":[1,2],"3":[]},
         * weekday 1 gives [1,2] of length 2 and returns true, weekday 3 has an empty array and
         * weekday 2 has no key, both returning false. Blank text, malformed JSON, or a value that
         * is not an array also end in false.
         */
        private final boolean isSubjectScheduledToday(SubjectModel subject, int weekday) {
            try {
                if (StringsKt.isBlank(subject.getRepeat())) {
                    Log.w(TAG, "科目" + subject.getName() + "的repeat字段为空");
                    return false;
                } else {
                    JSONObject repeatData = new JSONObject(subject.getRepeat());
                    String weekdayKey = String.valueOf(weekday);
                    if (repeatData.has(weekdayKey)) {
                        JSONArray periods = repeatData.getJSONArray(weekdayKey);
                        if (periods.length() > 0) {
                            Log.d(TAG, "科目" + subject.getName() + "今天有课，第" + periods + "节");
                            return true;
                        }
                    }

                    Log.d(TAG, "科目" + subject.getName() + "今天没课");
                    return false;
                }
            } catch (Exception e) {
                Log.e(TAG, "解析科目" + subject.getName() + "的repeat字段失败: " + subject.getRepeat(), e);
                return false;
            }
        }

        /**
         * address holds a JSON object keyed by weekday number; for {"1":"A101","4":"B202"},
         * weekday 4 returns "B202", while weekday 2 has no key and falls back to the value under
         * the first key the iterator yields. An empty object or blank text returns an empty
         * string.
         */
        private final String getTodayAddress(SubjectModel subject, int weekday) {
            try {
                if (StringsKt.isBlank(subject.getAddress())) {
                    Log.w(TAG, "科目" + subject.getName() + "的address字段为空");
                    return "";
                } else {
                    JSONObject addressData = new JSONObject(subject.getAddress());
                    String weekdayKey = String.valueOf(weekday);
                    if (addressData.has(weekdayKey)) {
                        String todayAddress = addressData.getString(weekdayKey);
                        Log.d(TAG, "科目" + subject.getName() + "今天的地址: " + todayAddress);
                        return todayAddress;
                    } else if (addressData.length() > 0) {
                        String defaultAddress = addressData.getString(addressData.keys().next());
                        Log.d(TAG, "科目" + subject.getName() + "今天没有对应地址，使用默认地址: " + defaultAddress);
                        return defaultAddress;
                    } else {
                        Log.d(TAG, "科目" + subject.getName() + "没有找到任何地址");
                        return "";
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "解析科目" + subject.getName() + "的address字段失败: " + subject.getAddress(), e);
                // If the text is not valid JSON the raw address string is returned as it is, so a
                // plain-text address is still shown.
                return subject.getAddress();
            }
        }

        @NotNull
        public final List<CourseRemindModel> queryTodayCourseReminds(@NotNull Context context) {
            Date currentTime = new Date();
            List<CourseRemindModel> courseReminds = new ArrayList<>();
            // The same user id filters the course query and is stored in every created reminder.
            String currentUserId = UserManager.UserIdReader.getUserId(context);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(currentTime);
            int calendarDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            // Calendar starts the week on Sunday (1); map to Monday = 1 ... Sunday = 7
            int todayWeekday = calendarDayOfWeek == Calendar.SUNDAY ? 7 : calendarDayOfWeek - 1;
            Log.d(TAG, "今天是周" + todayWeekday);

            try {
                for (CourseModel course : queryAllCourses(context, currentUserId)) {
                    Date startDate = course.getStartDate();
                    Date endDate = course.getEndDate();
                    // Both comparisons are strict, so a moment exactly equal to the start or end
                    // date leaves the course out.
                    if (currentTime.after(startDate) && currentTime.before(endDate)) {
                        // Subjects are looked up by course.getClientId(). Each course opens and
                        // closes the database once more for this lookup.
                        for (SubjectModel subject : querySubjectsByCourseId(context, course.getClientId())) {
                            if (isSubjectScheduledToday(subject, todayWeekday)) {
                                String todayAddress = getTodayAddress(subject, todayWeekday);
                                // One reminder is added per subject that meets today, in course
                                // order and then subject order.
                                courseReminds.add(CourseRemindModel.Companion.create(subject, course, currentUserId, todayAddress));
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception inside the loop stops it; the reminders built before it are still
                // returned rather than an error.
                Log.e(TAG, "查询今天课程提醒失败", e);
            }

            return courseReminds;
        }
    }
}
