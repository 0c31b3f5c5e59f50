/*
 * Lists the actions a room booking screen emits, one case per user intent.
 */
package app.room.booking

sealed interface RoomAction {
    data class UpdateRoomQuantity(val roomCode: String, val quantity: Int) : RoomAction

    data object ShowRatePlanInfo : RoomAction

    data object BookRooms : RoomAction
}
