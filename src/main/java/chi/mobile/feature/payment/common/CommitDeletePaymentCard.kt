/*
 * An action that carries the card to delete and an optional card to make the new default, matching
 * removeCard.
 */
package chi.mobile.feature.payment.common

import chi.mobile.model.PaymentCard2

data class CommitDeletePaymentCard(
    val paymentCard: PaymentCard2,
    val newDefaultCard: PaymentCard2? = null,
) : PaymentCardAction
