/*
 * Bundles a room's yes/no traits with its maximum occupancy count.
 */
package hotel.roomrate

data class RoomFeatures(
    val smoking: Boolean,
    val suite: Boolean,
    val accessible: Boolean,
    val efficiency: Boolean,
    val maxOccupancy: Int,
    val extraBed: Boolean,
)
