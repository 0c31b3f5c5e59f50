/*
 * Models room-editing events as a closed set, so exhaustive `when` expressions over RoomsAction
 * must cover all four cases.
 */
package chi.mobile.feature.reservation.modify.ui.edit.rooms

import ui.displaytext.DisplayText

sealed interface RoomsAction {
    data class OnRatePlanInfoClicked(val name: DisplayText, val description: DisplayText) :
        RoomsAction

    data class NewRoomAdded(val newRoomCode: String) : RoomsAction
    /**
     * Bundles the cart id, rate plan code and full room list in one event.
     */
    data class ReplaceRoom(
        val shoppingCartId: String,
        val ratePlanCode: String,
        val rooms: List<RoomItem>
    ) : RoomsAction

    data class SelectNewRoom(val roomCode: String) : RoomsAction
}
