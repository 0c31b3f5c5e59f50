/*
 * State of the room edit screen: Init with no data, or a loaded Model.
 */
package chi.mobile.feature.reservation.modify.ui.edit.room

import occupancy.RoomOccupancyForm
import ui.displaytext.DisplayText

sealed interface RoomEditState {

    data object Init : RoomEditState

    /**
     * Ties the occupancy form to its room, rate plan and shopping cart ids.
     */
    data class Model(
        val roomId: String,
        val roomCode: String,
        val ratePlanCode: String,
        val shoppingCartId: String,
        val title: DisplayText,
        val subtitle: DisplayText,
        val form: RoomOccupancyForm,
    ) : RoomEditState
}
