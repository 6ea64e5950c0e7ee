package app.remind.next;

import android.content.Context;
import android.text.TextUtils;

import org.jetbrains.annotations.NotNull;
import widget.configs.WidgetRepeatConfig;
import app.remind.RemindDao;
import pe.DateCalculus;
import pe.RemindDateTimeUtils;
import app.remind.hash.RemindBuilder;
import com.nlf.calendar.Holiday;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.util.HolidayUtil;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import app.alarm.RemindModel;
import sort.RemindSorter;
import app.widget2.DateUtils;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class RemindBuilderActionRange {

    private final ArrayList<RemindModel> builder(HashSet<String> hashSet, RemindModel remindModel, Date start, Date end) {
        this.parseDeleteDateTime(hashSet, remindModel.getMasterId(), remindModel.getDeleteDateTime());
        switch (remindModel.getRepeatType()) {
            case 0:
                return new ArrayList<>();
            case 1:
                return builderToDaily(hashSet, remindModel, start, end);
            case 2:
            case 3:
                return builderToWeekly(hashSet, remindModel, start, end);

            case 4:
            case 5:
                return builderToMonthly(hashSet, remindModel, start, end);

            case 6:
            case 7:
                return builderToYearly(hashSet, remindModel, start, end);

            case 8:
                return builderToDaily(hashSet, remindModel, start, end);

            default:
                switch (remindModel.getRecurrenceFrequency()) {
                    case 1:
                        return builderToDaily(hashSet, remindModel, start, end);
                    case 2:
                        return builderToWeekly(hashSet, remindModel, start, end);
                    case 3:
                        return builderToMonthly(hashSet, remindModel, start, end);
                    case 4:
                        return builderToYearly(hashSet, remindModel, start, end);
                }
                return new ArrayList<>();
        }
    }

    private final ArrayList<RemindModel> builderToDaily(HashSet<String> hashSet, RemindModel remindModel, Date start, Date end) {
        ArrayList<RemindModel> list = new ArrayList<>();

        RemindDateTimeUtils.Companion companion = RemindDateTimeUtils.Companion;
        Date repeatStart = companion.convertToDate(remindModel.getStartDateTime());
        Date repeatEnd = null;

        Calendar rOriginStartCalendar = Calendar.getInstance();
        rOriginStartCalendar.setTime(repeatStart);
        int hour = rOriginStartCalendar.get(Calendar.HOUR_OF_DAY), minute = rOriginStartCalendar.get(Calendar.MINUTE);

        String repeatEndText = remindModel.getEndDate();
        if (repeatEndText != null) {
            repeatEnd = companion.convertToDate(repeatEndText);
        }
        String masterId = remindModel.getMasterId();
        int interval = remindModel.getInterval();

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(companion.max(start, repeatStart));

        int year = calendar.get(Calendar.YEAR), month = calendar.get(Calendar.MONTH), day = calendar.get(Calendar.DAY_OF_MONTH);

        int index = 0;

        while (true) {
            Calendar time = Calendar.getInstance();
            time.set(year, month, day + index, hour, minute);

            Date date = time.getTime();
            DateUtils dateUtils = DateUtils.INSTANCE;

            if (!dateUtils.isDateInRange(date, start, end)) {
                return list;
            } else if (dateUtils.isAfter(date, repeatEnd)) {
                return list;
            } else if (remindModel.isRepeatByInterval()) {
                if (DateCalculus.INSTANCE.isIntervalDay(repeatStart, date, interval)) {

                    if (!dateUtils.isExcluded(remindModel, date) && isNoExist(hashSet, masterId, date)) {

                        list.add(remindModel.copyWithStartDate(RemindDateTimeUtils.Companion.formatDate(date)));
                    }
                    index += interval;
                } else {
                    index++;
                }
            } else {

                if (remindModel.getRepeatType() == 8) {

                    // 节假日
                    Holiday holiday = HolidayUtil.getHoliday(time.get(Calendar.YEAR), time.get(Calendar.MONTH) + 1, time.get(Calendar.DAY_OF_MONTH));

                    // 判断是否为工作日
                    int dayOfWeek = time.get(Calendar.DAY_OF_WEEK);
                    if (Calendar.SATURDAY == dayOfWeek || Calendar.SUNDAY == dayOfWeek) {

                        // 在[周六]或[周日]，仅调休上班时提醒
                        if (holiday != null && holiday.isWork() && isNoExist(hashSet, masterId, date)) {
                            list.add(remindModel.copyWithStartDate(RemindDateTimeUtils.Companion.formatDate(date)));
                        }
                    } else if (holiday == null) {

                        // 不是[周六]或[周日]，节假日为空
                        if (isNoExist(hashSet, masterId, date)) {
                            list.add(remindModel.copyWithStartDate(RemindDateTimeUtils.Companion.formatDate(date)));
                        }

                    } else if (holiday.isWork() && isNoExist(hashSet, masterId, date)) {
                        list.add(remindModel.copyWithStartDate(RemindDateTimeUtils.Companion.formatDate(date)));
                    }
                } else if (isNoExist(hashSet, masterId, date)) {
                    list.add(remindModel.copyWithStartDate(RemindDateTimeUtils.Companion.formatDate(date)));
                }
                index++;
            }
        }
    }

    private final ArrayList<RemindModel> builderToMonthly(HashSet<String> hashSet, RemindModel remindModel, Date start, Date end) {
        ArrayList<RemindModel> list = new ArrayList<>();
        // -获取任务起始时间年月周
        RemindDateTimeUtils.Companion companion = RemindDateTimeUtils.Companion;
        Date repeatStart = companion.convertToDate(remindModel.getStartDateTime());
        Calendar rOriginStartCalendar = Calendar.getInstance();
        rOriginStartCalendar.setTime(repeatStart);
        final int repeatDayOfMonth = rOriginStartCalendar.get(Calendar.DAY_OF_MONTH), hour = rOriginStartCalendar.get(Calendar.HOUR_OF_DAY), minute = rOriginStartCalendar.get(Calendar.MINUTE), dayOfWeek = rOriginStartCalendar.get(Calendar.DAY_OF_WEEK);

        Date repeatEnd = null;

        String repeatEndText = remindModel.getEndDate();
        if (repeatEndText != null) {
            repeatEnd = companion.convertToDate(repeatEndText);
        }
        String masterId = remindModel.getMasterId();
        int interval = remindModel.getInterval();

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(companion.max(start, repeatStart));

        int year = calendar.get(Calendar.YEAR), month = calendar.get(Calendar.MONTH), day = calendar.get(Calendar.DAY_OF_MONTH);

        int daySpan = Math.abs(DateUtils.INSTANCE.dayDifference(start, end));
        int dayCount = daySpan + 1;

        int offset = 0;

        while (offset < dayCount) {
            if (remindModel.isRepeatByInterval()) {
                ArrayList<Integer> monthDays = remindModel.getDayOfMonth();
                Calendar time = Calendar.getInstance();
                time.set(year, month, day + offset, hour, minute);

                Date date = time.getTime();
                DateUtils dateUtils = DateUtils.INSTANCE;

                if ((dateUtils.isSameDay(repeatStart, date)
                        || (monthDays != null && monthDays.contains(Integer.valueOf(time.get(Calendar.DAY_OF_MONTH))))
                        || remindModel.getLastDay() == 1 && dateUtils.isLastDayOfMonth(date))
                        && dateUtils.isDateInRange(date, start, end) && !dateUtils.isBefore(date, repeatStart)) {
                    if (dateUtils.isAfter(date, repeatEnd)) {
                        return list;
                    } else if (DateCalculus.INSTANCE.isIntervalMonth(repeatStart, date, interval)
                            && !dateUtils.isExcluded(remindModel, date)
                            && isNoExist(hashSet, masterId, date)) {
                        list.add(remindModel.copyWithStartDate(RemindDateTimeUtils.Companion.formatDate(date)));
                    }
                }
            } else {
                // 每月第几个星期几
                if (remindModel.getRepeatType() == 5) {
                    Calendar time = Calendar.getInstance();
                    time.set(year, month, day + offset, hour, minute);

                    // 1. 同一星期几
                    if (dayOfWeek == time.get(Calendar.DAY_OF_WEEK)) {
                        Date date2 = time.getTime();
                        // 2. 真实日期
                        final int targetDayOfMonth = time.get(Calendar.DAY_OF_MONTH);
                        int startRoundUp = repeatDayOfMonth % 7 == 0 ? 0 : 1;
                        int startWeekOfMonth = repeatDayOfMonth / 7 + startRoundUp; // 原始日期是月第几周
                        int targetRoundUp = targetDayOfMonth % 7 == 0 ? 0 : 1;
                        int targetWeekOfMonth = targetDayOfMonth / 7 + targetRoundUp; // 目标日期是月第几周
                        if (startWeekOfMonth == targetWeekOfMonth) {

                            DateUtils dateUtils = DateUtils.INSTANCE;

                            if (dateUtils.isDateInRange(date2, start, end) && !dateUtils.isBefore(date2, repeatStart)) {
                                if (dateUtils.isAfter(date2, repeatEnd)) {
                                    return list;
                                } else if (isNoExist(hashSet, masterId, date2)) {
                                    list.add(remindModel.copyWithStartDate(RemindDateTimeUtils.Companion.formatDate(date2)));
                                }
                            }
                        }
                    }
                } else {
                    Calendar currentDay = Calendar.getInstance();
                    currentDay.set(year, month, day + offset, hour, minute);
                    Date date = currentDay.getTime();

                    if (repeatDayOfMonth == currentDay.get(Calendar.DAY_OF_MONTH)) {

                        DateUtils dateUtils = DateUtils.INSTANCE;

                        if (dateUtils.isDateInRange(date, start, end) && !dateUtils.isBefore(date, repeatStart)) {
                            if (dateUtils.isAfter(date, repeatEnd)) {
                                return list;
                            } else if (isNoExist(hashSet, masterId, date)) {
                                list.add(remindModel.copyWithStartDate(RemindDateTimeUtils.Companion.formatDate(date)));
                            }
                        }
                    }
                }
            }
            offset++;
        }
        return list;
    }

    private final ArrayList<RemindModel> builderToWeekly(HashSet<String> hashSet, RemindModel remindModel, Date start, Date end) {
        ArrayList<RemindModel> list = new ArrayList<>();
        RemindDateTimeUtils.Companion companion = RemindDateTimeUtils.Companion;
        Date repeatStart = companion.convertToDate(remindModel.getStartDateTime());
        Calendar rOriginStartCalendar = Calendar.getInstance();
        rOriginStartCalendar.setTime(repeatStart);
        final int hour = rOriginStartCalendar.get(Calendar.HOUR_OF_DAY), minute = rOriginStartCalendar.get(Calendar.MINUTE), dayOfWeek = rOriginStartCalendar.get(Calendar.DAY_OF_WEEK);

        Date repeatEnd = null;

        String repeatEndText = remindModel.getEndDate();
        if (repeatEndText != null) {
            repeatEnd = companion.convertToDate(repeatEndText);
        }
        String masterId = remindModel.getMasterId();
        int interval = remindModel.getInterval();

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(companion.max(start, repeatStart));

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);

        int offset = 0;

        int day = calendar.get(Calendar.DAY_OF_MONTH);
        while (true) {

            if (remindModel.isRepeatByInterval()) {
                List<Integer> weekDays = remindModel.getDaysOfWeek();
                if (weekDays == null || weekDays.isEmpty()) {
                    return list;
                }
                Calendar time = Calendar.getInstance();
                time.set(year, month, day + offset, hour, minute);
                Date date = time.getTime();

                int weekDay = time.get(Calendar.DAY_OF_WEEK) - 1;

                DateUtils dateUtils = DateUtils.INSTANCE;

                if (dateUtils.isSameDay(repeatStart, date) || weekDays.contains(Integer.valueOf(weekDay))) {

                    if (dateUtils.isDateInRange(date, start, end)) {
                        if (!dateUtils.isBefore(date, repeatStart)) {
                            if (dateUtils.isAfter(date, repeatEnd)) {
                                return list;
                            } else if (DateCalculus.INSTANCE.isIntervalWeek(repeatStart, date, interval)) {

                                boolean excluded = dateUtils.isExcluded(remindModel, date);
                                if (!excluded && isNoExist(hashSet, masterId, date)) {
                                    list.add(remindModel.copyWithStartDate(RemindDateTimeUtils.Companion.formatDate(date)));
                                }
                            }
                        }
                    } else {
                        return list;
                    }
                }
                offset++;
            } else {
                // 工作日（周一至周五）
                if (remindModel.getRepeatType() == 2) {
                    Calendar time2 = Calendar.getInstance();
                    time2.set(year, month, day + offset, hour, minute);
                    int dayOfWeek2 = time2.get(Calendar.DAY_OF_WEEK);

                    if (Calendar.SATURDAY == dayOfWeek2 || Calendar.SUNDAY == dayOfWeek2) {
                        // ignore
                    } else {
                        Date date2 = time2.getTime();

                        DateUtils dateUtils = DateUtils.INSTANCE;

                        if (dateUtils.isDateInRange(date2, start, end)) {
                            if (!dateUtils.isBefore(date2, repeatStart)) {

                                if (dateUtils.isAfter(date2, repeatEnd)) {
                                    return list;
                                } else if (isNoExist(hashSet, masterId, date2)) {
                                    list.add(remindModel.copyWithStartDate(RemindDateTimeUtils.Companion.formatDate(date2)));
                                }
                            }
                        } else {
                            return list;
                        }
                    }
                    offset++;
                } else {
                    Calendar time3 = Calendar.getInstance();
                    time3.set(year, month, day + offset, hour, minute);
                    Date date3 = time3.getTime();

                    // 每周同一天，命中后每次跳7天
                    if (dayOfWeek == time3.get(Calendar.DAY_OF_WEEK)) {

                        DateUtils dateUtils = DateUtils.INSTANCE;

                        if (dateUtils.isDateInRange(date3, start, end)) {
                            if (!dateUtils.isBefore(date3, repeatStart)) {

                                if (dateUtils.isAfter(date3, repeatEnd)) {
                                    return list;
                                } else if (isNoExist(hashSet, masterId, date3)) {
                                    list.add(remindModel.copyWithStartDate(RemindDateTimeUtils.Companion.formatDate(date3)));
                                }
                            }
                        } else {
                            return list;
                        }
                        offset += 7;
                    } else {
                        offset++;
                    }
                }
            }
        }
    }

    private final ArrayList<RemindModel> builderToYearly(HashSet<String> hashSet, RemindModel remindModel, Date start, Date end) {
        ArrayList<RemindModel> list = new ArrayList<>();
        RemindDateTimeUtils.Companion companion = RemindDateTimeUtils.Companion;
        Date repeatStart = companion.convertToDate(remindModel.getStartDateTime());
        Calendar rOriginStartCalendar = Calendar.getInstance();
        rOriginStartCalendar.setTime(repeatStart);
        Lunar startLunar = Lunar.fromDate(repeatStart);

        String lunarMonth = startLunar.getMonthInChinese();
        String lunarDay = startLunar.getDayInChinese();
        final int sy = rOriginStartCalendar.get(Calendar.YEAR);
        final int sm = rOriginStartCalendar.get(Calendar.MONTH);
        final int sd = rOriginStartCalendar.get(Calendar.DAY_OF_MONTH), hour = rOriginStartCalendar.get(Calendar.HOUR_OF_DAY), minute = rOriginStartCalendar.get(Calendar.MINUTE);

        Date repeatEnd = null;

        String repeatEndText = remindModel.getEndDate();
        if (repeatEndText != null) {
            repeatEnd = companion.convertToDate(repeatEndText);
        }
        String masterId = remindModel.getMasterId();
        int interval = remindModel.getInterval();

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(companion.max(start, repeatStart));

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        if (!remindModel.isRepeatByInterval()) {
            int offset = 0;
            while (true) {
                if (remindModel.getRepeatType() == 7) {
                    Calendar time = Calendar.getInstance();
                    time.set(year, month, day + offset, hour, minute);

                    Date date = time.getTime();

                    DateUtils dateUtils = DateUtils.INSTANCE;

                    if (dateUtils.isDateInRange(date, start, end)) {
                        if (!dateUtils.isAfter(date, repeatEnd)) {

                            // 农历月日相同
                            Lunar lunar = Lunar.fromDate(date);
                            boolean sameLunarMonth = TextUtils.equals(lunarMonth, lunar.getMonthInChinese());

                            if (sameLunarMonth && TextUtils.equals(lunarDay, lunar.getDayInChinese()) && isNoExist(hashSet, masterId, date)) {
                                RemindModel model = remindModel.copyWithStartDate(RemindDateTimeUtils.Companion.formatDate(date));
                                list.add(model);
                            }
                            offset++;
                        } else {
                            return list;
                        }
                    } else {
                        return list;
                    }
                } else {
                    Calendar time2 = Calendar.getInstance();
                    time2.set(year, sm, sd + offset, hour, minute);

                    Date date2 = time2.getTime();

                    DateUtils dateUtils = DateUtils.INSTANCE;

                    if (date2.before(start)) {
                        offset++;
                    } else if (!dateUtils.isDateInRange(date2, start, end)) {
                        return list;
                    } else if (dateUtils.isAfter(date2, repeatEnd)) {
                        return list;
                    } else {
                        if (sm == time2.get(Calendar.MONTH) && sd == time2.get(Calendar.DAY_OF_MONTH) && isNoExist(hashSet, masterId, date2)) {
                            list.add(remindModel.copyWithStartDate(RemindDateTimeUtils.Companion.formatDate(date2)));
                        }
                        offset++;
                    }
                }
            }
        } else {
            Integer monthOfYear = remindModel.getMonthOfYear();
            ArrayList<Integer> monthDays = remindModel.getDayOfMonth();
            Integer dayOfMonth = monthDays != null ? CollectionsKt.firstOrNull(monthDays) : null;

            if (monthOfYear == null || dayOfMonth == null) {
                return list;
            } else {
                int differenceInYears = DateUtils.INSTANCE.differenceInYears(start, end);
                if (differenceInYears < 0) {
                    return list;
                }
                int yearOffset = 0;
                while (true) {
                    Calendar time3 = Calendar.getInstance();
                    time3.set(year + yearOffset, monthOfYear.intValue() - 1, dayOfMonth.intValue(), hour, minute);

                    Date date3 = time3.getTime();
                    DateUtils dateUtils = DateUtils.INSTANCE;

                    if (dateUtils.isSameDay(repeatStart, date3) || (monthOfYear.intValue() - 1) == time3.get(Calendar.MONTH) && dayOfMonth.intValue() == time3.get(Calendar.DAY_OF_MONTH)) {

                        if (dateUtils.isDateInRange(date3, start, end)) {
                            if (!dateUtils.isAfter(date3, repeatEnd)) {

                                // 指定间隔重复
                                int targetYear = time3.get(Calendar.YEAR);
                                if (DateCalculus.INSTANCE.isIntervalYear(sy, targetYear, interval)) {

                                    boolean excluded = dateUtils.isExcluded(remindModel, date3);
                                    if (!excluded && isNoExist(hashSet, masterId, date3)) {
                                        list.add(remindModel.copyWithStartDate(RemindDateTimeUtils.Companion.formatDate(date3)));
                                    }
                                }
                            } else {
                                return list;
                            }
                        }
                    }
                    if (yearOffset == differenceInYears) {
                        return list;
                    }
                    yearOffset++;
                }
            }
        }
    }

    private final boolean isNoExist(HashSet<String> hashSet, String masterId, Date target) {

        String key = RemindBuilder.Companion.buildKey(masterId, target);
        boolean contains = hashSet.contains(key);
        return !contains;
    }

    private final void parseDeleteDateTime(HashSet<String> hashSet, String masterId, String deleteDateTime) {
        if (deleteDateTime == null || deleteDateTime.length() == 0) {
            return;
        }

        List<String> deleteDates = StringsKt.split(deleteDateTime, new String[]{","}, false, 0);

        if (deleteDates.isEmpty()) {
            return;
        } else {
            for (String deleteDate : deleteDates) {
                Date convertToDate = RemindDateTimeUtils.Companion.convertToDate(deleteDate);
                String buildKeyByDate = RemindBuilder.Companion.buildKey(masterId, convertToDate);

                boolean contains = hashSet.contains(buildKeyByDate);
                if (!contains) {
                    hashSet.add(buildKeyByDate);
                }
            }
        }
    }


    @NotNull
    public final ArrayList<RemindModel> queryByConfigs(@NotNull Context context,
                                              @NotNull WidgetRepeatConfig repeatConfigs,

                                              boolean isHideDone) {

        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(repeatConfigs, "repeatConfigs");
        ArrayList<RemindModel> list = this.query(context, repeatConfigs.getStartDate(), repeatConfigs.getEndDate(), isHideDone);

        return list;
    }

    @NotNull
    public final ArrayList<RemindModel> query(@NotNull Context context,
                                              @NotNull Date start,
                                              @NotNull Date end,

                                              boolean isHideDone) {

        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(start, "start");
        Intrinsics.checkNotNullParameter(end, "end");

        return this.expandRepeats(new ArrayList<>(RemindDao.Companion.queryDate(context, start, end)), start, end, isHideDone);
    }

    @NotNull
    public final ArrayList<RemindModel> expandRepeats(@NotNull ArrayList<RemindModel> list,
                                              @NotNull Date start,
                                              @NotNull Date end,

                                              boolean isHideDone) {

        Intrinsics.checkNotNullParameter(list, "list");
        Intrinsics.checkNotNullParameter(start, "start");
        Intrinsics.checkNotNullParameter(end, "end");

        int size = list.size();

        HashSet<String> hashSet = new HashSet<>();

        int index = size - 1;

        while (-1 < index) {
            RemindModel original = list.get(index);
            Intrinsics.checkNotNullExpressionValue(original, "list[i]");

            String startDateTime = original.getStartDateTime();

            // 使用masterId进行key值组合
            String masterId = original.getMasterId();
            String recordKey = RemindBuilder.Companion.toKey(masterId, startDateTime);

            if (original.isRepeatRemind() && original.isMasterRemind()) {

                DateUtils dateUtils = DateUtils.INSTANCE;

                if (dateUtils.isDateTimeRange(startDateTime, start, end)) {
                    boolean contains = hashSet.contains(recordKey);
                    if (contains) {
                        list.remove(index);
                    } else {
                        hashSet.add(recordKey);
                    }
                } else {
                    list.remove(index);
                }

                ArrayList<RemindModel> builder = this.builder(hashSet, original, start, end);

                for (RemindModel result : builder) {

                    String resultKey = RemindBuilder.Companion.toKey(masterId, result.getStartDateTime());
                    if (TextUtils.equals(recordKey, resultKey)) {

                        // 与原始提醒时间相同时，直接添加原始提醒
                        list.add(original);
                    } else {
                        list.add(result);
                    }
                }

            } else {

                boolean contains = hashSet.contains(recordKey);
                if (!contains) {
                    hashSet.add(recordKey);
                }

                // 是否隐藏完成
                if (isHideDone && original.isDone()) {
                    list.remove(index);
                } else if (original.isOverdueRecord()) {

                    if (!DateUtils.INSTANCE.isDateTimeRange(startDateTime, start, end)) {

                        list.remove(index);
                    }
                }
            }

            index--;
        }
        return list;
    }

    @NotNull
    public final ArrayList<RemindModel> sortList(@NotNull ArrayList<RemindModel> list,
                                               int sort,

                                               boolean isShowComplete) {

        Intrinsics.checkNotNullParameter(list, "list");


        RemindSorter forSort = RemindSorter.Companion.forSort(sort);
        Iterator<RemindModel> iterator = list.iterator();

        while (true) {
            if (iterator.hasNext()) {
                RemindModel model = iterator.next();
                Intrinsics.checkNotNullExpressionValue(model, "list");

                if (isShowComplete || !model.isDone()) {
                    forSort.add(model);
                }
            } else {
                return forSort.getSortedList();
            }


        }
    }
}
