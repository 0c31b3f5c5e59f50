package chi.mobile.feature.reservation.modify.ui.edit.dates

import app.hotel.booking.ReservationCharges
import kotlinx.datetime.LocalDate

/**
 * Init carries nothing; Model keeps the dates the edit started from, plus charges.
 */
sealed interface DatesState {
    data object Init : DatesState
    data class Model(
        val ratePlanCode: String,
        val shoppingCartId: String,
        val initialCheckInDate: LocalDate,
        val initialCheckOutDate: LocalDate,
        val reservationCharges: ReservationCharges
    ) : DatesState
}
