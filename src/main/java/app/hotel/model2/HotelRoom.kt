/*
 * Room data in which supportsExtraBed, roomAmenities, images and inventoryType must be supplied,
 * while every other field may be null. extraBed is nullable but supportsExtraBed is not.
 */
package app.hotel.model2

import hotel.domain.RoomPreference

data class HotelRoom(
    val name: String?,
    val code: String?,
    val maxOccupancy: Int?,
    val extraBed: Boolean?,
    val supportsExtraBed: Boolean,
    val bedCount: Int?,
    val title: String?,
    val subTitle: String?,
    val narrativeDescription: String?,
    val roomFeatures: RoomFeatures?,
    val roomAmenities: List<RoomAmenity2>,
    val images: List<RoomImage>,
    val inventoryType: RoomPreference
)
