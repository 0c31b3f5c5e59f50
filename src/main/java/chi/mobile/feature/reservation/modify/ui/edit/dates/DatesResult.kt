/*
 * Describes how a dates edit can end: saved, or passing the chosen dates on.
 */
package chi.mobile.feature.reservation.modify.ui.edit.dates

import kotlinx.datetime.LocalDate

sealed interface DatesResult {
    data object DatesSaved : DatesResult
    /**
     * Carries the new stay's check-in and check-out dates.
     */
    data class SelectNewRoom(
        val checkInDate: LocalDate,
        val checkOutDate: LocalDate
    ) : DatesResult
}
