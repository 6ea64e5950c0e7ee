package app.alarm

/** A series master starting at start, repeating by option (recurrenceOptionType) on frequency. */
fun remind(start: String, option: Int = 0, frequency: Int = if (option == 0) 0 else 1, clientId: String = "c") = RemindModel(
    1, "t", null, 0, start, null, start, null, null, 1, frequency, null, null, null, null, 0, null, null, null, 0, 0, 0,
    null, null, null, null, null, "u", clientId, "", 0, 0, option, 1, clientId, 0, null, null, 0, null, 1, null, 0, "", 0, 0,
    null, null, null)
