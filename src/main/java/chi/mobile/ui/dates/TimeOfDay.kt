package chi.mobile.ui.dates

import kotlinx.datetime.LocalTime

/**
 * The time line under a date: Unspecified draws none, AllDay a fixed label and Specific the
 * formatted clock time.
 */
sealed interface TimeOfDay {
    data object Unspecified : TimeOfDay

    data object AllDay : TimeOfDay

    data class Specific(val value: LocalTime) : TimeOfDay
}
