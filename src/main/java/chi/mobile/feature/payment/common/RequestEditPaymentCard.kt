package chi.mobile.feature.payment.common

import chi.mobile.model.PaymentCard2

/**
 * Opens a saved card in the editor; nothing changes until CommitEditPaymentCard.
 */
data class RequestEditPaymentCard(
    val paymentCard: PaymentCard2,
) : PaymentCardAction

typealias EditPaymentCard = RequestEditPaymentCard
