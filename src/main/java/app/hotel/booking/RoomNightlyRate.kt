/*
 * Gives average nightly prices over a number of nights, before and after taxes and fees and in
 * points, all nullable.
 */
package app.hotel.booking

import decimal.Decimal

data class RoomNightlyRate(
    val nights: Int,
    val startDate: String,
    val endDate: String,
    val currencyCode: String?,
    val avgNightlyAmountBeforeTaxFees: Decimal?,
    val avgNightlyAmountAfterTaxFees: Decimal?,
    val avgNightlyAmount: Decimal?,
    val avgNightlyPoints: Decimal?
)
