package chi.mobile.model

import guest.profile.LoyaltyDetails

/**
 * Data class representing payment details.
 *
 * @param paymentType The type of payment.
 * @param paymentCard Optional payment card details.
 * @param directBillPayment Optional direct bill payment details.
 * @param loyaltyDetails Optional loyalty program details.
 */
data class PaymentDetails(
    val paymentType: String? = null,
    val paymentCard: PaymentCard2? = null,
    val directBillPayment: DirectBillPayment? = null,
    val loyaltyDetails: LoyaltyDetails? = null
)
