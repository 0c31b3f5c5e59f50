/*
 * Average nightly amounts, points and currency over a stay; every field is nullable and the dates
 * are plain strings.
 */
package app.rates2

import decimal.Decimal

data class RoomNightlyRates(
    val avgNightlyAmountBeforeTaxFees: Decimal?,
    val avgNightlyAmountAfterTaxFees: Decimal?,
    val avgNightlyPoints: Decimal?,
    val avgNightlyAmount: Decimal?,
    val currencyCode: String?,
    val nights: Int?,
    val startDate: String?,
    val endDate: String?
)
