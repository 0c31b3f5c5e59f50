package roomdetails

/**
 * What the room details section asks of its model.
 */
sealed interface RoomDetailsAction {
    /** The guest asked to remove the room with this id from the booking; the model asks to confirm first. */
    data class SubmitRoom(val roomId: String) : RoomDetailsAction
}
