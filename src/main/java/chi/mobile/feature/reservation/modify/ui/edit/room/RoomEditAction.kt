/*
 * Sole action: submit new occupancy for the given room, rate plan and cart.
 */
package chi.mobile.feature.reservation.modify.ui.edit.room

sealed interface RoomEditAction {
  data class UpdateRoomOccupancy(
    val roomId: String,
    val roomCode: String,
    val ratePlanCode: String,
    val shoppingCartId: String,
  ) : RoomEditAction

}
