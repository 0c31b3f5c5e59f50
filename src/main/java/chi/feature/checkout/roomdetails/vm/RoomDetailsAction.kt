package chi.feature.checkout.roomdetails.vm

/**
 * What the room details section asks of its view model.
 */
sealed interface RoomDetailsAction {
    /**
     * Remove the room at [roomIndex] from the checkout; the guest confirms it first.
     */
    data class RemoveRoomAction(val roomIndex: Int) : RoomDetailsAction
}
