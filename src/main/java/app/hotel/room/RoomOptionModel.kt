package app.hotel.room

import chi.mobile.model.CheckInOutPolicy

/**
 * Represents a room option together with its rate plan details.
 */
data class RoomOptionModel(
    val brandCode: String = "",
    val hotelName: String = "",
    val ratePlanName: String = "",
    val ratePlanDesc: String = "",
    val productCode: String? = null,
    val countryCode: String? = null,
    val hasFlashSale: Boolean = false,

    val checkInPolicy: CheckInOutPolicy? = null,
    val checkOutPolicy: CheckInOutPolicy? = null,

    val filteredRoomOptions: List<RoomOption> = emptyList(),
)
