/*
 * Identifiers and total price of one chosen insurance offer; InsurancePurchase2 names the same
 * type.
 */
package app.travel

import decimal.Decimal

data class InsurancePurchase(
    val cxid: String,
    val treatmentId: String,
    val productCode: String,
    val productName: String,
    val totalPrice: Decimal,
    val quoteId: String,
    val offerId: String
)

typealias InsurancePurchase2 = InsurancePurchase
