package app.alarm

/**
 * One row of the remind table (columns by their names), with its group's color.
 * recurrenceFrequency is 0 for a one-off reminder, else 1 daily, 2 weekly, 3 monthly, 4 yearly;
 * recurrenceOptionType is the repeat choice the builders switch on: 1 daily, 2 workdays, 3 weekly,
 * 4 monthly, 5 monthly on the nth weekday, 6 yearly, 7 lunar yearly, 8 legal workdays, above 8
 * custom (by interval and selected days, on recurrenceFrequency).
 */
data class RemindModel(
    val id: Int?,
    val title: String,
    val content: String?,
    val remindStar: Int,
    val createDateTime: String,
    val cursorDate: String?,
    val startDateTime: String,
    val endDateTime: String?,
    var reminders: ArrayList<Int>?,
    val interval: Int,
    val recurrenceFrequency: Int,
    val daysOfWeek: ArrayList<Int>?,
    val weekOfMonth: Int?,
    val dayOfMonth: ArrayList<Int>?,
    val monthOfYear: Int?,
    val recurrenceRangeType: Int,
    val endDate: String?,
    val numberOfOccurrences: Int?,
    val seriesMasterId: String?,
    val lastDay: Int,
    var skipStatutoryHolidays: Int,
    var skipWeekends: Int,
    val remindType: Int?,
    val parentId: String?,
    val tag: String?,
    val groupId: String?,
    val parentGroupId: String?,
    val userId: String,
    val clientId: String,
    val serverId: String,
    val notifyType: Int,
    val isLunarCalendar: Int,
    val recurrenceOptionType: Int,
    val isTimeSelected: Int,
    val masterId: String,
    val remindStatus: Int,
    val doneDateTime: String?,
    val modifyPointingDate: String?,
    val markTop: Int?,
    val markTopDateTime: String?,
    val opType: Int?,
    val deleteDateTime: String?,
    val syncStatus: Int,
    val version: String,
    val orderId: Int,
    val deleted: Int,
    val textColor: String?,
    val color: String?,
    val delay: String?
) {
    /**
     * A one-off reminder gets repeatType 0 whatever recurrenceOptionType holds, so the builders'
     * switch sees no repeat. This is set in the body, so copy() computes it again from the
     * constructor fields and drops any value assigned since.
     */
    var repeatType: Int = if (recurrenceFrequency == 0) 0 else recurrenceOptionType
    /**
     * Above 8 is the custom repeat; a one-off is 0, so it is never custom.
     */
    val isRepeatByInterval get() = repeatType > 8
    val isRepeatRemind get() = recurrenceFrequency != 0
    /**
     * opType 1 is the series row itself. 2 is a done record for one of its times (see
     * RemindDao.dismissed).
     */
    val isMasterRemind get() = opType == 1
    val isOverdueRecord get() = opType == 2
    val isDone get() = remindStatus == 1

    /**
     * All other fields carry over, so the occurrence keeps the series' clientId and masterId.
     */
    fun copyWithStartDate(startDateTime: String) = copy(startDateTime = startDateTime)
}
