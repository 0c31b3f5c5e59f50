/*
 * Describes one room's occupancy limits and its list of priced extra-bed options.
 */
package app.hotel.rooms

data class RoomModel(
    val roomCode: String,
    val roomTitle: String,
    val maxOccupancy: Int,
    val adultOccupancy: Int,
    val childOccupancy: Int,
    val maxOccupancyWithExtraBed: Int,
    val extraBedOptions: List<ExtraBedOption>,
)
