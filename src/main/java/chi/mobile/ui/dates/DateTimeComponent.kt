/*
 * Pairs a calendar date with a time of day as one value.
 */
package chi.mobile.ui.dates

data class DateTimeComponent(
    val date: DateValue,
    val time: TimeOfDay
)
