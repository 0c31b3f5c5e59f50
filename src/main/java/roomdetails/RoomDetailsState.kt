/*
 * Screen state is Init until the cart and booking context produce a Ready state with model,
 * summary and add-room flags.
 */
package roomdetails

import roomdetails.RoomDetailsModel
import room.details.RoomDetailsSummary

sealed interface RoomDetailsState {
    data object Init : RoomDetailsState

    data class Ready(
        val model: RoomDetailsModel,
        val summary: RoomDetailsSummary,
        val canAddRoom: Boolean,
        val showAddRoom: Boolean,
    ) : RoomDetailsState
}
