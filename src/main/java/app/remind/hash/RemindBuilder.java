/*
 * Collects reminder occurrences in a map keyed by client id and start minute, and later filters
 * them into lists. Entries come in through init, put or putAll; put drops past one-shot reminders
 * and workday-only repeats (type 8) that fall on a day off, and keeps only the first entry for a
 * key. The toList overloads read the same map and apply the skip-weekend and skip-holiday flags, a
 * date range and opType checks at read time. sDateTime and eDateTime are read only by the toList
 * overloads that take no millisecond bounds. Keys builds separate day-level key strings.
 */
package app.remind.hash;

import com.nlf.calendar.Holiday;
import com.nlf.calendar.util.HolidayUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.alarm.RemindModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import sort.RemindSorter;

import pe.RemindDateTimeUtils;

/**
 * 按提醒与时间去重保存提醒，并按查询范围输出列表
 *
 * @param sDateTime 查询开始日期
 * @param eDateTime 查询结束日期
 */
public final class RemindBuilder
{
    /**
     * The only instance of Keys, because its constructor is private.
     */
    @NotNull
    public static final Keys Companion = new Keys();
    /**
     * Range bounds are applied only when toList is called, so the setters can change them after
     * entries are stored.
     */
    @NotNull
    private String sDateTime;
    @NotNull
    private String eDateTime;
    /**
     * Insertion order matters: duplicate keys keep the first entry, and every toList walks entries
     * in this order.
     */
    @NotNull
    private LinkedHashMap<String, RemindModel> hashMap;

    public RemindBuilder(@NotNull String sDateTime, @NotNull String eDateTime) {
        this.sDateTime = sDateTime;
        this.eDateTime = eDateTime;
        hashMap = new LinkedHashMap<>();
    }

    private final void put(RemindModel remindModel, Date sDate) {
        // A non-repeating reminder whose start is already earlier than the current clock is
        // dropped; repeating ones are kept whatever their start.
        if (!remindModel.isRepeatRemind() && RemindDateTimeUtils.Companion.convertToDate(remindModel.getStartDateTime()).before(new Date())) {
            return;
        }
        String id = remindModel.getClientId();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(sDate);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // 重复类型 8：只在工作日提醒（按节假日安排调整）
        if (Calendar.SATURDAY != dayOfWeek && Calendar.SUNDAY != dayOfWeek) {
            // On a weekday, a type-8 reminder is dropped only when the holiday calendar marks that
            // date as a day off; a date with no holiday entry is kept. Calendar.MONTH is
            // zero-based, hence month + 1 for the lookup.
            if (remindModel.getRepeatType() == 8) {
                Holiday holiday = HolidayUtil.getHoliday(year, month + 1, day);
                if (holiday != null && !holiday.isWork()) {
                    return;
                }
            }
        } else if (remindModel.getRepeatType() == 8) {
            // On a weekend, a type-8 reminder is kept only when the date is a make-up workday (a
            // holiday entry with isWork); a plain weekend with no entry is dropped.
            Holiday holiday = HolidayUtil.getHoliday(year, month + 1, day);
            if (holiday == null || !holiday.isWork()) {
                return;
            }
        }
        // Minute-level key with a zero-based month and no padding; for example, March 5 at 9:07
        // gives "<id>:<year>-2-5 9:7".
        String key = id + ":" + year + "-" + month + "-" + day + " " + hour + ":" + minute;
        // First insert wins; a later model with the same id and minute is ignored.
        if (hashMap.containsKey(key)) {
            return;
        }
        hashMap.put(key, remindModel);
    }

    // 设置了跳过周末或跳过节假日时，判断该日期是否应跳过
    private final boolean skip(RemindModel remindModel, Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        if (1 == remindModel.getSkipWeekends()) {
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            if (Calendar.SATURDAY == dayOfWeek || Calendar.SUNDAY == dayOfWeek) {
                // A type-8 reminder on a make-up workday returns false at once, so the
                // statutory-holiday check below is not reached. A weekend with no holiday entry,
                // or with a day-off entry, falls through to true.
                if (8 == remindModel.getRepeatType()) {
                    Holiday holiday = HolidayUtil.getHoliday(year, month, day);
                    if (holiday == null) {
                        return true;
                    }
                    if (holiday.isWork()) {
                        return false;
                    }
                }
                return true;
            }
        }
        if (1 == remindModel.getSkipStatutoryHolidays()) {
            // Applies on any day of the week. Weekends have already returned above when
            // skipWeekends is 1.
            Holiday holiday = HolidayUtil.getHoliday(year, month, day);
            if (holiday != null && !holiday.isWork()) {
                return true;
            }
        }
        return false;
    }

    @NotNull
    public final String getEDateTime() {
        return eDateTime;
    }

    @NotNull
    public final String getSDateTime() {
        return sDateTime;
    }

    /**
     * Walks the list from last to first. Because put keeps the first entry for a key, later list
     * items win over earlier ones with the same id and minute. When isNotify is false, the
     * reminders of the caller's own models are cleared.
     */
    public final void init(@NotNull List<RemindModel> list, boolean isNotify) {
        int size = list.size();
        if (size == 0) {
            return;
        }
        for (int i = size - 1; -1 < i; i--) {
            RemindModel remindModel = list.get(i);
            if (!isNotify) {
                remindModel.setReminders(null);
            }
            // 逗号分隔的额外日期，每个日期生成一个副本
            CharSequence extraDateTimes = remindModel.getDelay();
            if (extraDateTimes != null && extraDateTimes.length() > 0) {
                for (String dateTime : extraDateTimes.toString().split(",", -1)) {
                    // Each copy gets repeat type 3 and zeroed skip flags, so skip never drops it.
                    // Copies are put before their original, so a copy wins if it lands on the same
                    // minute.
                    RemindModel copy = remindModel.copyWithStartDate(dateTime);
                    copy.setSkipStatutoryHolidays(0);
                    copy.setSkipWeekends(0);
                    copy.setRepeatType(3);
                    put(copy);
                }
            }
            put(remindModel);
        }
    }

    public final boolean isEmpty() {
        return hashMap.isEmpty();
    }

    public final boolean isNotEmpty() {
        return !hashMap.isEmpty();
    }

    public final void put(@Nullable RemindModel remindModel) {
        if (remindModel == null) {
            return;
        }
        String startDateTime = remindModel.getStartDateTime();
        RemindDateTimeUtils.Companion companion = RemindDateTimeUtils.Companion;
        // The parsed start time becomes the occurrence date used for the key and the workday
        // checks.
        Date sDate = companion.convertToDate(startDateTime);
        if (companion.convertToDate(startDateTime).before(sDate)) {
            return;
        }
        put(remindModel, sDate);
    }

    /**
     * Entries already in this builder take precedence. The other builder's range strings are
     * ignored.
     */
    public final void putAll(@NotNull RemindBuilder hash) {
        for (Map.Entry<String, RemindModel> entry : hash.hashMap.entrySet()) {
            String key = entry.getKey();
            RemindModel value = entry.getValue();
            if (!hashMap.containsKey(key)) {
                hashMap.put(key, value);
            }
        }
    }

    public final void setEDateTime(@NotNull String eDateTime) {
        this.eDateTime = eDateTime;
    }

    public final void setSDateTime(@NotNull String sDateTime) {
        this.sDateTime = sDateTime;
    }

    @NotNull
    public final ArrayList<RemindModel> toList(@NotNull RemindSorter sort, boolean isShowComplete) {
        HashSet<String> set = new HashSet<>();
        for (RemindModel remindModel : hashMap.values()) {
            String startDateTime = remindModel.getStartDateTime();
            RemindDateTimeUtils.Companion companion = RemindDateTimeUtils.Companion;
            if (!skip(remindModel, companion.convertToDate(startDateTime)) && companion.isInRange(sDateTime, eDateTime, startDateTime)) {
                Integer status = remindModel.getOpType();
                if (status == null || status.intValue() != 3) {
                    // With isShowComplete set, the first in-range entry for an id is taken even if
                    // done. Otherwise done entries are passed over without marking the id as seen,
                    // so a later undone occurrence of the same id can still be added.
                    if (isShowComplete && !set.contains(remindModel.getClientId())) {
                        sort.add(remindModel);
                        set.add(remindModel.getClientId());
                        continue;
                    }
                    if (!remindModel.isDone() && !set.contains(remindModel.getClientId())) {
                        sort.add(remindModel);
                        set.add(remindModel.getClientId());
                    }
                }
            }
        }
        return sort.getSortedList();
    }

    @NotNull
    public final ArrayList<RemindModel> toList(@NotNull RemindSorter sort, boolean isShowComplete, long st, long et) {
        ArrayList<RemindModel> list = new ArrayList<>();
        list.addAll(hashMap.values());
        if (!list.isEmpty()) {
            for (RemindModel remindModel : list) {
                Date date = RemindDateTimeUtils.Companion.convertToDate(remindModel.getStartDateTime());
                if (!skip(remindModel, date)) {
                    Integer status = remindModel.getOpType();
                    // Only opType 1 or 2 passes; a null opType is skipped here, unlike in the
                    // other overloads.
                    if ((status == null || status.intValue() != 1) && (status == null || status.intValue() != 2)) {
                        continue;
                    }
                    long time = date.getTime();
                    boolean inRange = false;
                    // Both ends are inclusive; a start exactly equal to et is kept.
                    if (st <= time && time <= et) {
                        inRange = true;
                    }
                    if (inRange) {
                        if (isShowComplete) {
                            sort.add(remindModel);
                            continue;
                        }
                        if (!remindModel.isDone()) {
                            sort.add(remindModel);
                        }
                    }
                }
            }
        }
        return sort.getSortedList();
    }

    @NotNull
    public final List<RemindModel> toList() {
        ArrayList<RemindModel> list = new ArrayList<>();
        for (RemindModel remindModel : hashMap.values()) {
            String startDateTime = remindModel.getStartDateTime();
            RemindDateTimeUtils.Companion companion = RemindDateTimeUtils.Companion;
            if (!skip(remindModel, companion.convertToDate(startDateTime)) && companion.isInRange(sDateTime, eDateTime, startDateTime)) {
                Integer status = remindModel.getOpType();
                if (status == null || status.intValue() != 3) {
                    list.add(remindModel);
                }
            }
        }
        return list;
    }

    public static final class Keys {
        private Keys() {
        }

        @NotNull
        public String toKey(@NotNull
        final String masterId, @NotNull
        final String startDateTime) {
            return this.buildKey(masterId, RemindDateTimeUtils.Companion.convertToDate(startDateTime));
        }

        /**
         * A null date yields the bare masterId. Otherwise the key is day-level, with a zero-padded
         * zero-based month; for example, March 5 gives "<id>:<year>-02-05". It has no time part,
         * unlike the keys put builds.
         */
        @NotNull
        public String buildKey(@NotNull
        final String masterId, @Nullable
        final Date date) {
            if (date == null) {
                return masterId;
            }
            final Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            final int year = calendar.get(Calendar.YEAR);
            final String month = String.format("%02d", calendar.get(Calendar.MONTH));
            final String day = String.format("%02d", calendar.get(Calendar.DAY_OF_MONTH));
            return masterId + ":" + year + "-" + month + "-" + day;
        }
    }
}
