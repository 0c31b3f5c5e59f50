/*
 * Pairs an amenity code with a description that may be null.
 */
package hotel.roomrate

data class RoomAmenity2(
    val code: String,
    val description: String?,
)
