package roomdetails

import roommodel.RoomModel
import room.details.RoomDetailsSummary

sealed interface RoomDetailsState {
    data object Init : RoomDetailsState

    data class Ready(
        val model: RoomModel,
        val summary: RoomDetailsSummary,
        val canAddRoom: Boolean,
        val showAddRoom: Boolean,
    ) : RoomDetailsState
}
