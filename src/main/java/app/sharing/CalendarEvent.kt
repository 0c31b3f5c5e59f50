package app.sharing

/**
 * Dates are passed unchanged into the calendar intent extras.
 */
data class CalendarEvent(
    val title: String,
    val startDate: String,
    val endDate: String
)
