package roomdetails

/**
 * What the room details section asks of its model.
 */
sealed interface RoomDetailsAction {
    /** The guest picked the room with this id in the section's room list. */
    data class SubmitRoom(val roomId: String) : RoomDetailsAction
}
