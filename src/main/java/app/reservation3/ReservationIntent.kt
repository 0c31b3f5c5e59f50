/*
 * Lists the inputs a ReservationStore handles as five sealed cases; room and reservation changes
 * each carry the shopping cart id they target.
 */
package app.reservation3

import ui.displaytext.DisplayText

sealed interface ReservationIntent {
    data object OnBackPressed : ReservationIntent
    data class AddRoom(
        val roomCode: String,
        val ratePlanCode: String,
        val shoppingCartId: String
    ) : ReservationIntent
    data class DeleteRoom(
        val roomCode: String,
        val shoppingCartId: String
    ) : ReservationIntent
    /**
     * specialRequests is nullable, so an update may omit request text entirely.
     */
    data class UpdateReservation(
        val shoppingCartId: String,
        val specialRequests: String?
    ) : ReservationIntent
    data class OnRateProgramInfoPressed(
        val ratePlanName: DisplayText,
        val ratePlanDescription: DisplayText
    ) : ReservationIntent
}
