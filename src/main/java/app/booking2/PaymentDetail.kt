/*
 * Holds a payment type string plus nullable card and direct-bill payment details.
 */
package app.booking2

data class PaymentDetail(
    val paymentType: String,
    val paymentCard: PaymentCardRequest?,
    val directBillPayment: DirectBillPayment?
)
