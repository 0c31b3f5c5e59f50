package app.hotel.rooms

import hotel.domain.AmenityType

/**
 * extraBed holds an AmenityType here, not a Boolean as in PendingRoom.
 */
data class RoomCriteria(
    val roomCode: String,
    val adults: Int,
    val minors: Int,
    val extraBed: AmenityType,
)

/** The rate service names the same criteria RoomCriteria2. */
typealias RoomCriteria2 = RoomCriteria
