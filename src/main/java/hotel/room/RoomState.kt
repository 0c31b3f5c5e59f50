package hotel.room

/**
 * Whether a room of the room list can be booked as searched, and if not, why: its rate is
 * unavailable, the occupancy exceeds the room (with or without the option to add a room), or the
 * member lacks the points for it.
 */
enum class RoomState {
    AVAILABLE,
    RATE_UNAVAILABLE,
    OCCUPANCY_EXCEEDED_ADD,
    OCCUPANCY_EXCEEDED_NO_ADD,
    NOT_ENOUGH_POINTS,
}

/** The room list's screen model names the same state RoomItemState. */
typealias RoomItemState = RoomState
