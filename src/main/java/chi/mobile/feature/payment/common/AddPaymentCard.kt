package chi.mobile.feature.payment.common

import chi.mobile.model.PaymentCard2

/**
 * Saves a card entered in the add form; the other-card form submits the same action.
 */
data class AddPaymentCard(
    val paymentCard: PaymentCard2,
) : PaymentCardAction

typealias SelectOtherPaymentCard = AddPaymentCard
