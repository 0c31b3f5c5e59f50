package app.booking2

/**
 * Removes the room with this cart room id from the shopping cart.
 */
data class RoomRemoveRequest(
    val roomId: String
) : BookingRequest
