/*
 * Holds average nightly prices for one tier. Every field is nullable, so any amount may be
 * missing.
 */
package chi.mobile.model

import decimal.Decimal

data class ChildTierPrices(
    val avgNightlyAmountBeforeTaxFees: Decimal?,
    val avgNightlyAmountAfterTaxFees: Decimal?,
    val avgNightlyPoints: Decimal?,
    val avgNightlyAmount: Decimal?,
    val currencyCode: String?,
    val tierCode: String?,
)
