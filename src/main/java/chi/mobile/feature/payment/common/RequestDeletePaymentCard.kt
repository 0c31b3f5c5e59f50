package chi.mobile.feature.payment.common

import chi.mobile.model.PaymentCard2

/**
 * Asks to remove a saved card; the card is only removed on CommitDeletePaymentCard.
 */
data class RequestDeletePaymentCard(
    val paymentCard: PaymentCard2,
) : PaymentCardAction

typealias DeletePaymentCard = RequestDeletePaymentCard

typealias RemoveCard = RequestDeletePaymentCard
