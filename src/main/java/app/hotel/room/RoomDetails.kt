/*
 * Plain description of one room type; the available-room count and discount percentage may be
 * null, and every other field is required.
 */
package app.hotel.room

data class RoomDetails(
    val code: String,
    val title: String,
    val inventoryType: String,
    val narrativeDescription: String,
    val suite: Boolean,
    val smoking: Boolean,
    val extraBed: Boolean,
    val accessible: Boolean,
    val maxOccupancy: Int,
    val totalAvailableRooms: Int?,
    val discountPercentage: Int?
)
