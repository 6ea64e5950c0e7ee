package app.alarm

/** The fields of a reminder that an alarm carries (see JsonUtils). */
data class RemindStatusModel(
    val id: Int,
    val startDateTime: String,
    val reminders: ArrayList<Int>?,
    val recurrenceFrequency: Int,
    val userId: String,
    val clientId: String,
    val recurrenceOptionType: Int,
    val masterId: String,
    val remindStatus: Int,
    val opType: Int
)
