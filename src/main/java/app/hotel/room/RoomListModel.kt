/*
 * Groups room specs with the night count, a flash-sale flag and rate plan text.
 */
package app.hotel.room

data class RoomListModel(
    val nights: Int,
    val hasFlashSale: Boolean,
    val ratePlanName: String,
    val ratePlanDescription: String,
    val roomSpecs: List<RoomSpec>,
)
