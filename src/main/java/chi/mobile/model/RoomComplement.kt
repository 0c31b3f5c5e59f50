/*
 * Nullable room pricing figures, both averaged per night and in total, alongside points, currency,
 * bed type and quantity counts, so any of them may be absent.
 */
package chi.mobile.model

import decimal.Decimal

data class RoomComplement(
    val avgNightlyAmountBeforeTaxFees: Decimal?,
    val avgNightlyAmountAfterTaxFees: Decimal?,
    val avgNightlyPoints: Decimal?,
    val avgNightlyAmount: Decimal?,
    val currencyCode: String?,
    val points: Decimal?,
    val amount: Decimal?,
    val amountAfterTaxFees: Decimal?,
    val amountBeforeTaxFees: Decimal?,
    val complementBedType: String?,
    val totalQuantity: Int?,
    val totalAvailableQuantity: Int?
)
