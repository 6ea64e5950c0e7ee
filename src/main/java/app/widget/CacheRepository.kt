package app.widget

import android.content.Context
import app.alarm.RemindModel
import app.remind.next.RemindBuilderActionRange
import app.widget2.DateUtils
import kotlinx.coroutines.Dispatchers
import java.util.Date
import kotlin.math.abs
import kotlinx.coroutines.withContext
import widget.configs.WidgetConfig
import widget.configs.WidgetRepeatConfig

class CacheRepository private constructor(context: Context) {
    /**
     * Only the application context is kept, so the long-lived singleton does not hold on to the
     * Context given by its first caller.
     */
    private val appContext: Context = context.applicationContext

    companion object {
        /**
         * Volatile so that a thread reading instance outside the lock sees a fully built object.
         */
        @Volatile
        private var instance: CacheRepository? = null

        fun getInstance(context: Context): CacheRepository {
            // Double-checked locking: the unlocked read serves the usual case, and the second
            // check inside synchronized stops two threads that both saw null from each building an
            // instance. Later calls ignore their context argument.
            return instance ?: synchronized(this) {
                instance ?: CacheRepository(context).also { instance = it }
            }
        }
    }

    /**
     * Each widget size reads its own stored config under its own key, then passes that config's
     * sort, rule and completion flag to fetchRemindList on the IO dispatcher.
     */
    suspend fun getSmallData() = withContext(Dispatchers.IO) {
        val smallConfig = WidgetConfig(appContext, "flutter.smallWidgetConfigKey_101")
        fetchRemindList(appContext, smallConfig.sort, smallConfig.showRule, smallConfig.isShowComplete)
    }

    suspend fun getMediumData() = withContext(Dispatchers.IO) {
        val mediumConfig = WidgetConfig(appContext, "flutter.smallWidgetConfigKey_201")
        fetchRemindList(appContext, mediumConfig.sort, mediumConfig.showRule, mediumConfig.isShowComplete)
    }

    suspend fun getLargeData() = withContext(Dispatchers.IO) {
        val largeConfig = WidgetConfig(appContext, "flutter.smallWidgetConfigKey_301")
        fetchRemindList(appContext, largeConfig.sort, largeConfig.showRule, largeConfig.isShowComplete)
    }

    private suspend fun fetchRemindList(
        context: Context,
        sort: Int,
        showRule: Int,
        isShowComplete: Boolean
    ) = withContext(Dispatchers.IO) {
        // The query gets the inverse of isShowComplete, while sortList gets the flag unchanged.
        val showAll = !isShowComplete
        // 获取提醒列表
        val remindList: ArrayList<RemindModel> = when (showRule) {
            // The three branches differ only in the first two WidgetRepeatConfig arguments. Any
            // showRule other than 1 or 2 takes the else branch.
            1 -> {
                val newConfig = WidgetRepeatConfig(
                    1,
                    DateUtils.getFirstDayOfWeek(context),
                    sort
                )
                RemindBuilderActionRange().let {
                    val remindList = it.queryByConfigs(context, newConfig, showAll)
                    it.sortList(remindList, sort, isShowComplete)
                }
            }

            2 -> {
                val newConfig = WidgetRepeatConfig(2, 0, sort)
                RemindBuilderActionRange().let {
                    val remindList = it.queryByConfigs(context, newConfig, showAll)
                    it.sortList(remindList, sort, isShowComplete)
                }
            }

            else -> {
                val newConfig = WidgetRepeatConfig(0, 0, sort)
                RemindBuilderActionRange().let {
                    val remindList = it.queryByConfigs(context, newConfig, showAll)
                    it.sortList(remindList, sort, isShowComplete)
                }
            }
        }
        // Only showRule 0 or sort 2 skip the merge below, so a showRule such as 3 runs the else
        // query and is still merged.
        if (showRule == 0 || 2 == sort) return@withContext remindList
        // Keep one entry per key; for repeating reminders keep the one closest to today
        val now = Date()
        val result = LinkedHashMap<String, RemindModel>()
        for (remind in remindList) {
            val key = remind.masterId
            // A non-repeating reminder replaces whatever is stored under its masterId, so the last
            // one in list order wins.
            if (!remind.isRepeatRemind) {
                result[key] = remind
            } else {
                // Repeating reminders whose start cannot be parsed are dropped.
                val date = DateUtils.parseDate(remind.startDateTime) ?: continue
                if (result[key] == null) {
                    result[key] = remind
                } else {
                    val oldDay = result[key]!!.startDateTime
                    val oldDate = DateUtils.parseDate(oldDay)
                    // Distances are absolute day counts, so past and future weigh the same. For
                    // example, an entry 3 days ahead is replaced by one from 1 day ago, because 3
                    // > 1.
                    val oldDayDifference = abs(DateUtils.dayDifference(now, oldDate))
                    val newDayDifference = abs(DateUtils.dayDifference(now, date))
                    // The comparison is strict, so on a tie the entry stored first is kept.
                    if (oldDayDifference > newDayDifference) {
                        result[key] = remind
                    }
                }
            }
        }
        // LinkedHashMap keeps each key where sortList first put it.
        ArrayList(result.values)
    }
}
