/*
 * Opening hours for one day of the week; every field may be null.
 */
package app.rates2

data class OperatingHours(
    val openHour: String?,
    val closeHour: String?,
    val dayOfWeek: String?,
    val openFullDay: Boolean?,
    val closedFullDay: Boolean?
)
