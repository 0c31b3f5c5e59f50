/*
 * Immutable room entry that HotelSummary keeps in its pendingRooms list.
 */
package app.hotel.rooms

data class PendingRoom(
    val roomCode: String,
    val roomTitle: String,
    val maxOccupancy: Int,
    val extraBed: Boolean,
)
