/*
 * Groups room updates under one check-in and check-out date pair, kept as strings.
 */
package app.booking2

data class UpdateRoomsRequest(
    val checkInDate: String,
    val checkOutDate: String,
    val rooms: List<UpdateRoomRequest>
)
