package app.remind.next;

import android.text.TextUtils;

import app.alarm.RemindModel;
import app.remind.hash.RemindBuilder;
import app.widget2.DateUtils;
import com.nlf.calendar.Holiday;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.util.HolidayUtil;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import pe.DateCalculus;
import pe.RemindDateTimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

public final class RemindNextCalculator {


   private final String nextDailyTime(HashSet<String> hashSet, RemindModel remindModel, Date current) {
      Date startDate = DateUtils.INSTANCE.parseDate(remindModel.getStartDateTime());
      if (startDate == null) {
         return null;
      } else {
         Calendar c = Calendar.getInstance();
         c.setTime(startDate);
         int startHour = c.get(Calendar.HOUR_OF_DAY);
         int startMinute = c.get(Calendar.MINUTE);
         String endDateTimeText = remindModel.getEndDate();
         Date endDateTime = endDateTimeText != null ? RemindDateTimeUtils.Companion.convertToDate(endDateTimeText) : null;
         String masterId = remindModel.getMasterId();
         int interval = remindModel.getInterval();
         c.setTime(current);
         int year = c.get(Calendar.YEAR);
         int month = c.get(Calendar.MONTH);
         int day = c.get(Calendar.DAY_OF_MONTH);
         int days = 0;

         while(true) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(year, month, day + days, startHour, startMinute);
            Date time = calendar.getTime();
            DateUtils dateUtils = DateUtils.INSTANCE;
            if (dateUtils.isAfter(time, endDateTime)) {
               return RemindDateTimeUtils.Companion.formatDate(time);
            }

            if (remindModel.isRepeatByInterval()) {
               if (DateCalculus.INSTANCE.isIntervalDay(startDate, time, interval)) {
                  if (!dateUtils.isExcluded(remindModel, time) && this.isNotExcluded(hashSet, masterId, time)) {
                     return RemindDateTimeUtils.Companion.formatDate(time);
                  }

                  days += interval;
                  continue;
               }

               // advance to the next day a whole number of intervals from the start date
               days += interval - Math.floorMod(dateUtils.dayDifference(startDate, time), interval);
               continue;
            }

            if (remindModel.getRepeatType() != 8) {
               if (this.isNotExcluded(hashSet, masterId, time)) {
                  return RemindDateTimeUtils.Companion.formatDate(time);
               }
            } else {
               // weekends only count when the holiday table marks them as workdays,
               // weekdays count unless the holiday table marks them as days off
               Holiday holiday = HolidayUtil.getHoliday(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
               int weekDay = calendar.get(Calendar.DAY_OF_WEEK);
               if (Calendar.SATURDAY == weekDay || Calendar.SUNDAY == weekDay) {
                  if (holiday != null && holiday.isWork() && this.isNotExcluded(hashSet, masterId, time)) {
                     return RemindDateTimeUtils.Companion.formatDate(time);
                  }
               } else if ((holiday == null || holiday.isWork()) && this.isNotExcluded(hashSet, masterId, time)) {
                  return RemindDateTimeUtils.Companion.formatDate(time);
               }
            }

            ++days;
         }
      }
   }

   private final String nextMonthlyTime(HashSet<String> hashSet, RemindModel remindModel, Date current) {
      Date startDate = DateUtils.INSTANCE.parseDate(remindModel.getStartDateTime());
      if (startDate == null) {
         return null;
      } else {
         Calendar c = Calendar.getInstance();
         c.setTime(startDate);
         int startDay = c.get(Calendar.DAY_OF_MONTH);
         int hour = c.get(Calendar.HOUR_OF_DAY);
         int minute = c.get(Calendar.MINUTE);
         int startDayOfWeek = c.get(Calendar.DAY_OF_WEEK);
         String endDateTimeText = remindModel.getEndDate();
         Date endDateTime = endDateTimeText != null ? RemindDateTimeUtils.Companion.convertToDate(endDateTimeText) : null;
         String masterId = remindModel.getMasterId();
         int interval = remindModel.getInterval();
         c.setTime(current);
         int year = c.get(Calendar.YEAR);
         int month = c.get(Calendar.MONTH);
         int day = c.get(Calendar.DAY_OF_MONTH);
         int days = 0;

         while(true) {
            if (remindModel.isRepeatByInterval()) {
               ArrayList<Integer> daysOfMonth = remindModel.getDayOfMonth();
               if (daysOfMonth != null && !daysOfMonth.isEmpty()) {
                  Calendar calendar = Calendar.getInstance();
                  calendar.set(year, month, day + days, hour, minute);
                  Date time = calendar.getTime();
                  if (daysOfMonth.contains(calendar.get(Calendar.DAY_OF_MONTH))) {
                     DateUtils dateUtils = DateUtils.INSTANCE;
                     if (!dateUtils.isBefore(time, startDate)) {
                        if (dateUtils.isAfter(time, endDateTime)) {
                           return RemindDateTimeUtils.Companion.formatDate(time);
                        }

                        if (DateCalculus.INSTANCE.isIntervalMonth(startDate, time, interval) && !dateUtils.isExcluded(remindModel, time) && this.isNotExcluded(hashSet, masterId, time)) {
                           return RemindDateTimeUtils.Companion.formatDate(time);
                        }
                     }
                  }

                  ++days;
                  continue;
               }

               return null;
            } else {
               if (remindModel.getRepeatType() == 5) {
                  Calendar calendar = Calendar.getInstance();
                  calendar.set(year, month, day + days, hour, minute);
                  if (startDayOfWeek == calendar.get(Calendar.DAY_OF_WEEK)) {
                     Date time = calendar.getTime();
                     int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
                     // same week of the month (1-based) as the start date
                     int roundUp = startDay % 7 == 0 ? 0 : 1;
                     int startWeekOfMonth = startDay / 7 + roundUp;
                     roundUp = dayOfMonth % 7 == 0 ? 0 : 1;
                     if (startWeekOfMonth == dayOfMonth / 7 + roundUp) {
                        DateUtils dateUtils = DateUtils.INSTANCE;
                        if (!dateUtils.isBefore(time, startDate)) {
                           if (dateUtils.isAfter(time, endDateTime)) {
                              return null;
                           }

                           if (this.isNotExcluded(hashSet, masterId, time)) {
                              return RemindDateTimeUtils.Companion.formatDate(time);
                           }
                        }
                     }
                  }
               } else {
                  Calendar calendar = Calendar.getInstance();
                  calendar.set(year, month + days, startDay, hour, minute);
                  Date time = calendar.getTime();
                  // skip months that do not have the start day
                  if (startDay == calendar.get(Calendar.DAY_OF_MONTH)) {
                     DateUtils dateUtils = DateUtils.INSTANCE;
                     if (!dateUtils.isBefore(time, startDate)) {
                        if (dateUtils.isAfter(time, endDateTime)) {
                           return null;
                        }

                        if (this.isNotExcluded(hashSet, masterId, time)) {
                           return RemindDateTimeUtils.Companion.formatDate(time);
                        }
                     }
                  }
               }
            }

            ++days;
         }
      }
   }

   private final String nextWeeklyTime(HashSet<String> hashSet, RemindModel remindModel, Date current) {
      RemindDateTimeUtils.Companion dateTimeUtils = RemindDateTimeUtils.Companion;
      String startDateTime = remindModel.getStartDateTime();
      Date startDate = dateTimeUtils.convertToDate(startDateTime);
      Calendar c = Calendar.getInstance();
      c.setTime(startDate);
      int hour = c.get(Calendar.HOUR_OF_DAY);
      int minute = c.get(Calendar.MINUTE);
      int startWeek = c.get(Calendar.DAY_OF_WEEK);
      String endDateTimeText = remindModel.getEndDate();
      Date endDateTime = endDateTimeText != null ? dateTimeUtils.convertToDate(endDateTimeText) : null;
      String masterId = remindModel.getMasterId();
      int interval = remindModel.getInterval();
      c.setTime(current);
      int year = c.get(Calendar.YEAR);
      int month = c.get(Calendar.MONTH);
      int day = c.get(Calendar.DAY_OF_MONTH);

      int days = 0;

      while(true) {
         if (remindModel.isRepeatByInterval()) {
            List<Integer> daysOfWeek = remindModel.getDaysOfWeek();
            if (daysOfWeek != null && !daysOfWeek.isEmpty()) {
               Calendar calendar = Calendar.getInstance();
               calendar.set(year, month, day + days, hour, minute);
               Date time = calendar.getTime();
               // zero-based day of the week, Sunday first
               int weekDay = calendar.get(Calendar.DAY_OF_WEEK) - 1;
               DateUtils dateUtils = DateUtils.INSTANCE;
               if (dateUtils.isSameDay(startDate, time) || daysOfWeek.contains(weekDay)) {
                  if (!dateUtils.isBefore(time, startDate)) {
                     if (dateUtils.isAfter(time, endDateTime)) {
                        return RemindDateTimeUtils.Companion.formatDate(time);
                     }

                     if (DateCalculus.INSTANCE.isIntervalWeek(startDate, time, interval) && !dateUtils.isExcluded(remindModel, time) && this.isNotExcluded(hashSet, masterId, time)) {
                        return RemindDateTimeUtils.Companion.formatDate(time);
                     }
                  }
               }
            } else {
               return null;
            }
         } else if (remindModel.getRepeatType() == 2) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(year, month, day + days, hour, minute);
            int weekDay = calendar.get(Calendar.DAY_OF_WEEK);
            // skip Saturday and Sunday
            if (Calendar.SATURDAY == weekDay || Calendar.SUNDAY == weekDay) {
               ++days;
               continue;
            }

            Date time = calendar.getTime();
            DateUtils dateUtils = DateUtils.INSTANCE;
            if (!dateUtils.isBefore(time, startDate)) {
               if (dateUtils.isAfter(time, endDateTime)) {
                  return null;
               }

               if (this.isNotExcluded(hashSet, masterId, time)) {
                  return RemindDateTimeUtils.Companion.formatDate(time);
               }
            }
         } else {
            Calendar calendar = Calendar.getInstance();
            calendar.set(year, month, day + days, hour, minute);
            Date time = calendar.getTime();
            if (startWeek == calendar.get(Calendar.DAY_OF_WEEK)) {
               DateUtils dateUtils = DateUtils.INSTANCE;
               if (!dateUtils.isBefore(time, startDate)) {
                  if (dateUtils.isAfter(time, endDateTime)) {
                     return null;
                  }

                  if (this.isNotExcluded(hashSet, masterId, time)) {
                     return RemindDateTimeUtils.Companion.formatDate(time);
                  }
               }

               days += 7;
               continue;
            }
         }

         ++days;
      }
   }

   private final String nextYearlyTime(HashSet<String> hashSet, RemindModel remindModel, Date current) {
      Date startDate = DateUtils.INSTANCE.parseDate(remindModel.getStartDateTime());
      if (startDate == null) {
         return null;
      } else {
         Calendar c = Calendar.getInstance();
         c.setTime(startDate);
         Lunar startLunarDate = Lunar.fromDate(startDate);
         String lunarMonth = startLunarDate.getMonthInChinese();
         String lunarDay = startLunarDate.getDayInChinese();
         int startYear = c.get(Calendar.YEAR);
         int startMonth = c.get(Calendar.MONTH);
         int startDay = c.get(Calendar.DAY_OF_MONTH);
         int hour = c.get(Calendar.HOUR_OF_DAY);
         int minute = c.get(Calendar.MINUTE);
         String endDateTimeText = remindModel.getEndDate();
         Date endDateTime = endDateTimeText != null ? RemindDateTimeUtils.Companion.convertToDate(endDateTimeText) : null;
         String masterId = remindModel.getMasterId();
         int interval = remindModel.getInterval();
         c.setTime(current);
         int year = c.get(Calendar.YEAR);
         int month = c.get(Calendar.MONTH);
         int day = c.get(Calendar.DAY_OF_MONTH);

         int offset = 0;

         while(true) {
            if (remindModel.isRepeatByInterval()) {
               Integer monthValue = remindModel.getMonthOfYear();
               ArrayList<Integer> daysOfMonth = remindModel.getDayOfMonth();
               Integer dayValue;
               if (daysOfMonth != null) {
                  dayValue = CollectionsKt.firstOrNull(daysOfMonth);
               } else {
                  dayValue = null;
               }

               if (monthValue == null || dayValue == null) {
                  return null;
               }

               Calendar calendar = Calendar.getInstance();
               calendar.set(year + offset, monthValue - 1, dayValue, hour, minute);
               Date time = calendar.getTime();
               DateUtils dateUtils = DateUtils.INSTANCE;
               boolean sameDay = dateUtils.isSameDay(startDate, time);
               // the start day itself, or the chosen month and day without calendar rollover
               if (sameDay || (monthValue - 1 == calendar.get(Calendar.MONTH) && dayValue == calendar.get(Calendar.DAY_OF_MONTH))) {
                  if (dateUtils.isAfter(time, endDateTime)) {
                     return RemindDateTimeUtils.Companion.formatDate(time);
                  }

                  if (DateCalculus.INSTANCE.isIntervalYear(startYear, calendar.get(Calendar.YEAR), interval) && !dateUtils.isExcluded(remindModel, time) && this.isNotExcluded(hashSet, masterId, time)) {
                     return RemindDateTimeUtils.Companion.formatDate(time);
                  }
               }

               ++offset;
            } else if (remindModel.getRepeatType() != 7) {
               Calendar calendar = Calendar.getInstance();
               calendar.set(year + offset, startMonth, startDay, hour, minute);
               Date time = calendar.getTime();
               if (startMonth == calendar.get(Calendar.MONTH) && startDay == calendar.get(Calendar.DAY_OF_MONTH)) {
                  DateUtils dateUtils = DateUtils.INSTANCE;
                  if (dateUtils.isAfter(time, endDateTime)) {
                     return RemindDateTimeUtils.Companion.formatDate(time);
                  }

                  if (this.isNotExcluded(hashSet, masterId, time)) {
                     return RemindDateTimeUtils.Companion.formatDate(time);
                  }
               }

               ++offset;
            } else {
               Calendar calendar = Calendar.getInstance();
               calendar.set(year, month, day + offset, hour, minute);
               Date time = calendar.getTime();
               Lunar lunarDate = Lunar.fromDate(time);
               if (TextUtils.equals(lunarMonth, lunarDate.getMonthInChinese()) && TextUtils.equals(lunarDay, lunarDate.getDayInChinese())) {
                  DateUtils dateUtils = DateUtils.INSTANCE;
                  if (dateUtils.isAfter(time, endDateTime)) {
                     return RemindDateTimeUtils.Companion.formatDate(time);
                  }

                  if (this.isNotExcluded(hashSet, masterId, time)) {
                     return RemindDateTimeUtils.Companion.formatDate(time);
                  }
               }

               ++offset;
            }
         }
      }
   }

   private final boolean isNotExcluded(HashSet<String> hashSet, String masterId, Date target) {
      return !hashSet.contains(RemindBuilder.Companion.buildKey(masterId, target));
   }

   private final void addExcludedDates(HashSet<String> hashSet, String masterId, String excludedDates) {
      if (excludedDates != null && !(excludedDates.length() == 0)) {
         List<String> dates = StringsKt.split(excludedDates, new String[]{","}, false, 0);
         if (!dates.isEmpty()) {
            for (String it : dates) {
               Date date = RemindDateTimeUtils.Companion.convertToDate(it);
               String key = RemindBuilder.Companion.buildKey(masterId, date);
               if (!hashSet.contains(key)) {
                  hashSet.add(key);
               }
            }

         }
      }
   }

   @Nullable
   public final String nextRemindTime(@NotNull HashSet<String> hashSet, @NotNull RemindModel remindModel, @NotNull Date current) {
      this.addExcludedDates(hashSet, remindModel.getMasterId(), remindModel.getDeleteDateTime());
      switch (remindModel.getRepeatType()) {
         case 0:
            return null;
         case 1:
            return this.nextDailyTime(hashSet, remindModel, current);
         case 2:
         case 3:
            return this.nextWeeklyTime(hashSet, remindModel, current);
         case 4:
         case 5:
            return this.nextMonthlyTime(hashSet, remindModel, current);
         case 6:
         case 7:
            return this.nextYearlyTime(hashSet, remindModel, current);
         case 8:
            return this.nextDailyTime(hashSet, remindModel, current);
         default:
            switch (remindModel.getRecurrenceFrequency()) {
               case 1:
                  return this.nextDailyTime(hashSet, remindModel, current);
               case 2:
                  return this.nextWeeklyTime(hashSet, remindModel, current);
               case 3:
                  return this.nextMonthlyTime(hashSet, remindModel, current);
               case 4:
                  return this.nextYearlyTime(hashSet, remindModel, current);
               default:
                  return null;
            }
      }
   }
}
