/*
 * Nullable average per-night amounts and points for a room, with the currency, night count and
 * date-range strings.
 */
package chi.mobile.model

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
