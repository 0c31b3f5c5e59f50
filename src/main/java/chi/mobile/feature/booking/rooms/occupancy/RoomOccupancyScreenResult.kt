/*
 * Change flags the occupancy screen leaves for its caller on completion.
 */
package chi.mobile.feature.booking.rooms.occupancy

data class RoomOccupancyScreenResult(
    val didModify: Boolean,
    val didPriceChange: Boolean
)
