/*
 * Describes one room's charge: its room and rate-plan codes, occupancy with the minors' ages, the
 * room rate, and optional availability and discount details.
 */
package chi.mobile.model

import app.hotel.booking.HotelRoomRate

data class RoomChargeDetail(
    val roomCode: String,
    val roomId: String,
    val ratePlanCode: String,
    val adults: Int,
    val minors: Int,
    val ageOfMinors: List<Int>,
    val roomRate: HotelRoomRate,
    val availabilityDetails: AvailabilityDetails?,
    val discountDetails: DiscountDetails?,
)
