/*
 * Card details for a payment, with an optional CVV and an optional billing address.
 */
package booking.payment

data class PaymentCardInformation(
    val cardType: String,
    val cardNumber: String,
    val cardName: String,
    val expMonth: Int,
    val expYear: Int,
    val cardCVV: String?,
    val billingAddress: PaymentAddress?,
)
