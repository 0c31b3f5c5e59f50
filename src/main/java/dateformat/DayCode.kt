package dateformat

/**
 * The three-letter code of a day name as analytics records it, e.g. "WEDNESDAY" gives "Wed".
 */
fun toDayCode(dayName: String): String =
    dayName.take(3).lowercase().replaceFirstChar { it.uppercase() }
