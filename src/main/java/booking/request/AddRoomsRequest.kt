package booking.request

/**
 * Request structure for adding rooms to a cart.
 *
 * @property cartId Identifies the shopping cart.
 * @property rooms Details of the rooms to book
 */
data class AddRoomsRequest(
    val cartId: String,
    val rooms: List<AddRoomDetailRequest>,
)
