/*
 * Keeps one course schedule date per client ID in a private SharedPreferences file, stored as text
 * under the key prefix plus the ID. Saving formats the Date with the shared formatter and reading
 * parses it back. Failures in saving, reading, removing and clearing are logged rather than
 * thrown, so callers see null or nothing happen. The ID listing gets the IDs back by stripping the
 * prefix from matching keys.
 */
package app.course.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class CourseScheduleStorageManager {
   @NotNull
   private final Context context;
   @NotNull
   private final String TAG;
   @NotNull
   private final String PREFS_NAME;
   @NotNull
   private final String KEY_DATE_PREFIX;
   @NotNull
   private final SharedPreferences sharedPreferences;
   @NotNull
   private final SimpleDateFormat dateFormat;
   /**
    * Six S letters print milliseconds zero-padded to six digits, so 123 ms becomes 000123, and
    * parsing reads that field back as 123 ms.
    */
   @NotNull
   private static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSSSS";

   public CourseScheduleStorageManager(@NotNull Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      this.context = context;
      this.TAG = "CourseScheduleStorageManager";
      this.PREFS_NAME = "course_schedule_storage";
      this.KEY_DATE_PREFIX = "course_date_";
      SharedPreferences preferences = this.context.getSharedPreferences(this.PREFS_NAME, Context.MODE_PRIVATE);
      Intrinsics.checkNotNullExpressionValue(preferences, "context.getSharedPrefere…ME, Context.MODE_PRIVATE)");
      this.sharedPreferences = preferences;
      // Formatting uses the device's default locale, and this one instance serves both saving and
      // reading.
      this.dateFormat = new SimpleDateFormat(DATE_FORMAT, Locale.getDefault());
   }

   /**
    * Example: client ID abc maps to key course_date_abc, and the listing method strips the same
    * prefix to get abc back.
    */
   private final String getStorageKey(String clientId) {
      return this.KEY_DATE_PREFIX + clientId;
   }

   public final void saveCourseDate(@NotNull String clientId, @NotNull Date date) {
      Intrinsics.checkNotNullParameter(clientId, "clientId");
      Intrinsics.checkNotNullParameter(date, "date");

      try {
         String dateString = this.dateFormat.format(date);
         String key = this.getStorageKey(clientId);
         // apply updates the in-memory preferences at once and writes to disk in the background,
         // so a later read sees the new value; saving again for the same ID overwrites it.
         this.sharedPreferences.edit().putString(key, dateString).apply();
         Log.d(this.TAG, "保存课程表日期成功: clientId=" + clientId + ", date=" + dateString);
      } catch (Exception e) {
         Log.e(this.TAG, "保存课程表日期失败: clientId=" + clientId, e);
      }

   }

   @Nullable
   public final Date getCourseDate(@NotNull String clientId) {
      Intrinsics.checkNotNullParameter(clientId, "clientId");
      Date result = null;

      try {
         String key = this.getStorageKey(clientId);
         // A missing key gives null and leaves result null; stored text that fails to parse
         // throws, is logged below, and also returns null.
         String dateString = this.sharedPreferences.getString(key, null);
         if (dateString != null) {
            result = this.dateFormat.parse(dateString);
            Log.d(this.TAG, "读取课程表日期成功: clientId=" + clientId + ", date=" + dateString);
         } else {
            Log.d(this.TAG, "课程表日期不存在: clientId=" + clientId);
         }
      } catch (Exception e) {
         Log.e(this.TAG, "读取课程表日期失败: clientId=" + clientId, e);
      }

      return result;
   }

   public final void removeCourseDate(@NotNull String clientId) {
      Intrinsics.checkNotNullParameter(clientId, "clientId");

      try {
         String key = this.getStorageKey(clientId);
         // Removing a key that is not present leaves the file unchanged.
         this.sharedPreferences.edit().remove(key).apply();
         Log.d(this.TAG, "删除课程表日期成功: clientId=" + clientId);
      } catch (Exception e) {
         Log.e(this.TAG, "删除课程表日期失败: clientId=" + clientId, e);
      }

   }

   public final boolean hasCourseDate(@NotNull String clientId) {
      Intrinsics.checkNotNullParameter(clientId, "clientId");
      String key = this.getStorageKey(clientId);
      // Only checks that the key exists, so this is true even when the stored text would fail to
      // parse in the getter.
      return this.sharedPreferences.contains(key);
   }

   @NotNull
   public final List<String> getAllStoredClientIds() {
      Set<String> allKeys = this.sharedPreferences.getAll().keySet();
      List<String> storedKeys = new ArrayList<>();

      // Keep only the keys written by this storage
      for (String key : allKeys) {
         Intrinsics.checkNotNullExpressionValue(key, "it");
         // The prefix match is case-sensitive, and other keys in the same file are skipped.
         if (StringsKt.startsWith(key, this.KEY_DATE_PREFIX, false)) {
            storedKeys.add(key);
         }
      }

      List<String> clientIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(storedKeys, 10));

      for (String key : storedKeys) {
         Intrinsics.checkNotNullExpressionValue(key, "it");
         clientIds.add(StringsKt.removePrefix(key, this.KEY_DATE_PREFIX));
      }

      return clientIds;
   }

   public final void clearAllCourseDates() {
      try {
         // clear drops every key in this preferences file, not only those that carry the prefix.
         this.sharedPreferences.edit().clear().apply();
         Log.d(this.TAG, "清除所有课程表日期成功");
      } catch (Exception e) {
         Log.e(this.TAG, "清除所有课程表日期失败", e);
      }

   }
}
