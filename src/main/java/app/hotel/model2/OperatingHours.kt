/*
 * One day's opening hours, with flags for all-day opening or closure.
 */
package app.hotel.model2

data class OperatingHours2(
    val openHour: String?,
    val closeHour: String?,
    val dayOfWeek: String?,
    val openFullDay: Boolean?,
    val closedFullDay: Boolean?,
)
