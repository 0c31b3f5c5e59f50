/*
 * Gives a count of a bed type with optional average nightly cash and points prices.
 */
package app.hotel.booking

import decimal.Decimal

data class RoomComplementRate(
    val count: Int,
    val complementBedType: BedType,
    val currencyCode: String?,
    val avgNightlyAmount: Decimal?,
    val avgNightlyPoints: Decimal?
)
