package chi.mobile.ui.dates

import kotlinx.datetime.LocalDate

/**
 * One side of a date range: Empty draws nothing, Unset asks for a day to be picked and Date shows
 * the picked day.
 */
sealed interface DateValue {
    data object Empty : DateValue

    data object Unset : DateValue

    data class Date(val value: LocalDate) : DateValue
}
