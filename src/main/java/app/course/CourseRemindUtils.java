package app.course;

import android.util.Log;

import app.alarm.CourseRemindModel;
import app.widget2.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONObject;

public final class CourseRemindUtils {
   @NotNull
   private static final String TAG = "CourseRemindUtils";
   @NotNull
   public static final CourseRemindUtils INSTANCE = new CourseRemindUtils();

   private CourseRemindUtils() {
   }

   // Returns the reminder time in millis for "HH:mm" on the target date, or 0 if it is already past.
   private final long calculateCourseRemindTime(Date targetDate, String startTime, int reminderMinutes) {
	  long result;
	  try {
		 Calendar calendar = Calendar.getInstance();
		 calendar.setTime(targetDate);
		 List parts = StringsKt.split(startTime, new String[]{":"}, false, 0);
		 if(parts.size() != 2) {
			return 0L;
		 }

		 int hour = Integer.parseInt(StringsKt.trim((CharSequence)parts.get(0)).toString());
		 int minute = Integer.parseInt(StringsKt.trim((CharSequence)parts.get(1)).toString());
		 calendar.set(Calendar.HOUR_OF_DAY, hour);
		 calendar.set(Calendar.MINUTE, minute);
		 calendar.set(Calendar.SECOND, 0);
		 calendar.set(Calendar.MILLISECOND, 0);
		 calendar.add(Calendar.MINUTE, reminderMinutes);
		 long remindTime = calendar.getTimeInMillis();
		 if(remindTime > System.currentTimeMillis()) {
			result = remindTime;
		 } else {
			result = 0L;
		 }
	  } catch (Exception e) {
		 Log.e("CourseRemindUtils", "计算课程提醒时间失败", e);
		 result = 0L;
	  }

	  return result;
   }

   // Last day (Sunday) of the given number of weeks, counted from the Monday of the start week.
   private final Date calculateEndDate(Date startDate, int weekCount) {
	  Calendar calendar = Calendar.getInstance();
	  calendar.setTime(startDate);
	  calendar.setTime(DateUtils.INSTANCE.findMonday(calendar.getTime()));
	  calendar.add(Calendar.WEEK_OF_YEAR, weekCount - 1);
	  calendar.add(Calendar.DAY_OF_MONTH, 6);
	  Date endDate = calendar.getTime();
	  return endDate;
   }

   // Week number (from 1) and day of week (Monday = 1 ... Sunday = 7) of the target date.
   private final Pair<Integer, Integer> calculateWeekAndDay(Date startDate, Date targetDate) {
	  try {
		 Calendar startCalendar = Calendar.getInstance();
		 startCalendar.setTime(startDate);
		 startCalendar.setTime(DateUtils.INSTANCE.findMonday(startCalendar.getTime()));
		 Calendar targetCalendar = Calendar.getInstance();
		 targetCalendar.setTime(targetDate);
		 int days = (int)((targetCalendar.getTimeInMillis() - startCalendar.getTimeInMillis()) / android.text.format.DateUtils.DAY_IN_MILLIS);
		 int weekNumber = days / 7 + 1;
		 int calendarDay = targetCalendar.get(Calendar.DAY_OF_WEEK);
		 int dayOfWeek;
		 if(calendarDay == Calendar.SUNDAY) {
			dayOfWeek = 7;
		 } else {
			dayOfWeek = calendarDay - 1;
		 }

		 return weekNumber < 1?null:new Pair(weekNumber, dayOfWeek);
	  } catch (Exception e) {
		 Log.e("CourseRemindUtils", "计算周数和星期失败", e);
		 return null;
	  }
   }

   private final boolean isDateInCoursePeriod(CourseRemindModel courseRemind, Date targetDate) {
	  Date startDate = courseRemind.getStartDate();
	  Date endDate = this.calculateEndDate(courseRemind.getStartDate(), courseRemind.getWeekCount());
	  boolean inPeriod;
	  if(!targetDate.after(startDate) && !targetDate.equals(startDate) || !targetDate.before(endDate) && !targetDate.equals(endDate)) {
		 inPeriod = false;
	  } else {
		 inPeriod = true;
	  }

	  return inPeriod;
   }

   private final boolean isInBlacklist(String blacklistJson, int weekNumber, int dayOfWeek) {
	  boolean inBlacklist = false;
	  try {
		 List<Integer> weeks = this.parseRepeatRule(blacklistJson).get(String.valueOf(dayOfWeek));
		 if(weeks != null && weeks.contains(weekNumber)) {
			inBlacklist = true;
		 }

		 return inBlacklist;
	  } catch (Exception e) {
		 Log.e("CourseRemindUtils", "检查黑名单失败", e);
		 return false;
	  }
   }

   private final Map<String, List<String>> parseCourseTimeList(String courseTimeJson) {
	  LinkedHashMap result = new LinkedHashMap();

	  try {
		 JSONObject json = new JSONObject(courseTimeJson);
		 Iterator keys = json.keys();

		 while(keys.hasNext()) {
			String key = (String)keys.next();
			JSONArray value = json.getJSONArray(key);
			List times = new ArrayList();
			int length = value.length();

			for(int i = 0; i < length; ++i) {
			   String time = value.getString(i);
			   times.add(time);
			}

			result.put(key, times);
		 }
	  } catch (Exception e) {
		 Log.e("CourseRemindUtils", "解析课程时间配置失败: " + courseTimeJson, e);
		 return result;
	  }

	  return result;
   }

   private final Map<String, List<Integer>> parseRepeatRule(String repeatJson) {
	  LinkedHashMap result = new LinkedHashMap();

	  try {
		 JSONObject json = new JSONObject(repeatJson);
		 Iterator keys = json.keys();

		 while(keys.hasNext()) {
			String key = (String)keys.next();
			JSONArray value = json.getJSONArray(key);
			List numbers = new ArrayList();
			int length = value.length();

			for(int i = 0; i < length; ++i) {
			   numbers.add(value.getInt(i));
			}

			result.put(key, numbers);
		 }
	  } catch (Exception e) {
		 Log.e("CourseRemindUtils", "解析重复规则失败: " + repeatJson, e);
		 return result;
	  }

	  return result;
   }

   @NotNull
   public final List<Long> calculateRemindTimes(@NotNull CourseRemindModel courseRemind, @NotNull Date targetDate) {
	  Intrinsics.checkNotNullParameter(courseRemind, "courseRemind");
	  Intrinsics.checkNotNullParameter(targetDate, "targetDate");
	  ArrayList remindTimes = new ArrayList();

	  try {
		 if(!this.isDateInCoursePeriod(courseRemind, targetDate)) {
			Log.d("CourseRemindUtils", "目标日期不在课表有效期内");
		 } else {
			Pair weekAndDay = this.calculateWeekAndDay(courseRemind.getStartDate(), targetDate);
			if(weekAndDay == null) {
			   Log.d("CourseRemindUtils", "无法计算周数和星期");
			} else {
			   int weekNumber = ((Number)weekAndDay.getFirst()).intValue();
			   int day = ((Number)weekAndDay.getSecond()).intValue();
			   Log.d("CourseRemindUtils", "目标日期：第" + weekNumber + "周，周" + day);
			   Map repeatMap = this.parseRepeatRule(courseRemind.getPeriodsJson());
			   if(repeatMap.isEmpty()) {
				  Log.d("CourseRemindUtils", "重复规则为空");
			   } else if(this.isInBlacklist(courseRemind.getBlacklistJson(), weekNumber, day)) {
				  Log.d("CourseRemindUtils", "当前日期在黑名单中，不显示课程");
			   } else {
				  List lessons = (List)repeatMap.get(String.valueOf(day));
				  if(lessons != null && !lessons.isEmpty()) {
					 Log.d("CourseRemindUtils", "当天课程节数：" + lessons);
					 Map courseTimeMap = this.parseCourseTimeList(courseRemind.getTimesJson());
					 if(courseTimeMap.isEmpty()) {
						Log.d("CourseRemindUtils", "课程时间配置为空");
					 } else {
						Log.d("CourseRemindUtils", "课程时间配置：" + courseTimeMap);
						Iterator lessonIterator = lessons.iterator();

						while(lessonIterator.hasNext()) {
						   int lesson = ((Number)lessonIterator.next()).intValue();
						   List times = (List)courseTimeMap.get(String.valueOf(lesson));
						   if(times != null) {
							  Integer reminder = courseRemind.getReminderMinutes();
							  if(reminder == null) {
								 Log.d("CourseRemindUtils", "第" + lesson + "节课的reminder为null，跳过提醒");
							  } else {
								 int reminderMinutes = reminder.intValue();
								 long remindTime = this.calculateCourseRemindTime(targetDate, (String)times.get(0), reminderMinutes);
								 if(remindTime > 0L) {
									remindTimes.add(remindTime);
									Log.d("CourseRemindUtils", "第" + lesson + "节课提醒时间：" + new Date(remindTime));
								 }
							  }
						   }
						}
					 }
				  } else {
					 Log.d("CourseRemindUtils", "当天没有课程安排");
				  }
			   }
			}
		 }
	  } catch (Exception e) {
		 Log.e("CourseRemindUtils", "计算课程提醒时间失败", e);
	  }

	  return remindTimes;
   }

   @NotNull
   public final String formatReminderTime(int minutes) {
	  String result;
	  try {
		 if(minutes == 0) {
			result = "准时";
		 } else if(minutes < 0) {
			int total = -minutes;
			int days = total / 1440;
			int hours = total % 1440 / 60;
			int mins = total % 60;
			StringBuilder sb = new StringBuilder("提前");
			if(days > 0) {
			   sb.append(days + "天");
			}

			if(hours > 0) {
			   sb.append(hours + "小时");
			}

			if(mins > 0) {
			   sb.append(mins + "分钟");
			}

			// only the prefix was written
			if(sb.length() == 2) {
			   result = "提前0分钟";
			} else {
			   result = sb.toString();
			}
		 } else {
			int days = minutes / 1440;
			int hours = minutes % 1440 / 60;
			int mins = minutes % 60;
			StringBuilder sb = new StringBuilder();
			if(days > 0) {
			   sb.append(days + "天");
			}

			if(hours > 0) {
			   sb.append(hours + "小时");
			}

			if(mins > 0) {
			   sb.append(mins + "分钟");
			}

			if(sb.length() == 0) {
			   result = "0分钟";
			} else {
			   result = sb.toString();
			}
		 }
	  } catch (Exception e) {
		 Log.e("CourseRemindUtils", "格式化提醒时间失败", e);
		 result = "无";
	  }

	  return result;
   }

   public final boolean shouldShowCourse(@NotNull Date targetDate, @NotNull Date startDate, int weekCount) {
	  Intrinsics.checkNotNullParameter(targetDate, "targetDate");
	  Intrinsics.checkNotNullParameter(startDate, "startDate");
	  boolean show = false;
	  try {
		 Date endDate = this.calculateEndDate(startDate, weekCount);
		 if(targetDate.before(startDate)) {
			return false;
		 }

		 if(targetDate.after(endDate)) {
			return false;
		 }

		 show = true;
	  } catch (Exception e) {
		 Log.e("CourseRemindUtils", "检查是否应该显示课程失败", e);
	  }

	  return show;
   }
}
