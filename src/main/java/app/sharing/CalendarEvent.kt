package app.sharing

/**
 * Dates are the text shown ("EEE, MMM d, yyyy"), read back into epoch milliseconds for the calendar intent.
 */
data class CalendarEvent(
    val title: String,
    val startDate: String,
    val endDate: String
)
