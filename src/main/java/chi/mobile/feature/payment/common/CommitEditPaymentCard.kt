/*
 * An action that pairs a card as it was with its edited version, matching updateCard.
 */
package chi.mobile.feature.payment.common

import chi.mobile.model.PaymentCard2

data class CommitEditPaymentCard(
    val originalPaymentCard: PaymentCard2,
    val updatedPaymentCard: PaymentCard2,
) : PaymentCardAction
