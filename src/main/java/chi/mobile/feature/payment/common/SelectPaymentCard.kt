package chi.mobile.feature.payment.common

import chi.mobile.model.PaymentCard2

/**
 * Picks a saved card to pay with.
 */
data class SelectPaymentCard(
    val paymentCard: PaymentCard2,
) : PaymentCardAction

typealias SelectSavedCard = SelectPaymentCard

typealias SelectCardAction = SelectPaymentCard
