/*
 * Pairs a payment type string with optional card and direct-bill details.
 */
package booking.payment

data class PaymentInformation(
    val paymentType: String,
    val card: PaymentCardInformation?,
    val directBill: DirectBillInformation?
)
