package addroom

import chi.mobile.model.PendingRoom2

/**
 * What the room and occupancy step hands back under the "AddRoom" result key: the room the guest
 * chose to add, with its occupancy.
 */
data class AddRoomResult(
    val room: PendingRoom2,
)
