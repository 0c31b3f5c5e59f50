package chi.mobile.feature.reservation.modify.ui.edit.dates

import app.hotel.booking.ReservationCharges
import kotlinx.datetime.LocalDate

/**
 * DatesStateInit carries nothing; DatesStateModel keeps the dates the edit started from, plus charges.
 */
sealed interface DatesState {
    data object DatesStateInit : DatesState
    data class DatesStateModel(
        val ratePlanCode: String,
        val shoppingCartId: String,
        val initialCheckInDate: LocalDate,
        val initialCheckOutDate: LocalDate,
        val reservationCharges: ReservationCharges
    ) : DatesState
}
