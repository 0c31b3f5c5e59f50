/*
 * Holds nullable total and average nightly amounts and points, plus rate plan and currency codes.
 */
package chi.mobile.model

import decimal.Decimal

data class StrikethroughDetails(
    val amount: Decimal?,
    val points: Decimal?,
    val avgNightlyAmount: Decimal?,
    val avgNightlyPoints: Decimal?,
    val ratePlanCode: String?,
    val currencyCode: String?,
)
