package sort

import app.alarm.RemindModel
import pe.RemindDateTimeUtils

/** Collects reminders and hands them back in a widget's order: sort 1 by creation, 2 by time, else the user's order. */
class RemindSorter private constructor(private val comparator: Comparator<RemindModel>) {
    private val list = ArrayList<RemindModel>()

    fun add(model: RemindModel) {
        list.add(model)
    }

    fun getSortedList() = ArrayList(list.sortedWith(comparator))

    companion object {
        fun forSort(sort: Int) = RemindSorter(when (sort) {
            1 -> compareBy { RemindDateTimeUtils.convertToDate(it.createDateTime) }
            2 -> compareBy { RemindDateTimeUtils.convertToDate(it.startDateTime) }
            else -> compareBy { it.orderId }
        })
    }
}
