/*
 * The room occupancy screen is either empty or ready with an optional header, one item per room,
 * and an add-room flag.
 */
package app.state

import chi.feature.checkout.peltanor.ui.PeltaNorFormState
import ui.displaytext.DisplayText

sealed interface RoomOccupancyState {
    object EmptyState : RoomOccupancyState
    data class Ready(
        val header: DisplayText?,
        val roomItems: List<ValdeTixRoomItem>,
        val stateAddRoom: Boolean
    ) : RoomOccupancyState

    /**
     * Each room has two capacity limits, with and without an extra bed.
     */
    data class ValdeTixRoomItem(
        val roomCode: String?,
        val roomTitle: DisplayText?,
        val formState: PeltaNorFormState,
        val maxOccupancy: Int,
        val maxOccupancyWithExtraBed: Int,
        val occupancyBreakdown: DisplayText?
    )
}
