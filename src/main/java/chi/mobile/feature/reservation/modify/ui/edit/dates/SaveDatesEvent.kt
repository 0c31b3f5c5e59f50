/*
 * Lists the one event the dates editor accepts.
 */
package chi.mobile.feature.reservation.modify.ui.edit.dates

import app.hotel.booking.ReservationCharges
import kotlinx.datetime.LocalDate

sealed interface SaveDatesEvent {
    /**
     * Carries the new stay dates together with the rate plan, cart id and charges; reverting
     * defaults to false, so callers may leave it out.
     */
    data class SaveDates(
        val ratePlanCode: String,
        val shoppingCartId: String,
        val reverting: Boolean = false,
        val checkInDate: LocalDate,
        val checkOutDate: LocalDate,
        val reservationCharges: ReservationCharges
    ) : SaveDatesEvent
}
