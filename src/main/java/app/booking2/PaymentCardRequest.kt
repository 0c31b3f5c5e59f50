/*
 * Bundles card details with an integer expiry month and year; the CVV and billing address may be
 * null.
 */
package app.booking2

import chi.mobile.model.Address2

data class PaymentCardRequest(
    val cardType: String,
    val cardNumber: String,
    val cardName: String,
    val expMonth: Int,
    val expYear: Int,
    val cardCVV: String?,
    val billingAddress: Address2?
)
