package app.rates2

import decimal.Decimal

// TODO: check if these nullable
data class ChildTierPrices(
    val avgNightlyAmountBeforeTaxFees: Decimal?,
    val avgNightlyAmountAfterTaxFees: Decimal?,
    val avgNightlyPoints: Decimal?,
    val avgNightlyAmount: Decimal?,
    val currencyCode: String?,
    val tierCode: String?,
)
