/*
 * Immutable rate data holding a nullable amount, its currency code, rate plan, occupancy limit and
 * bed-related extras.
 */
package hotel.model

import decimal.Decimal
import chi.mobile.model.RoomComplement

data class RateInfo(
    val amount: Decimal?,
    val maxOccupancy: Int,
    val ratePlanCode: String,
    val currencyCode: String,
    val extraBedAvailable: Boolean,
    val cribComplement: RoomComplement?,
    val rollawayComplement: RoomComplement?,
)
