/*
 * The sealed states of a card operation: idle, deleting one card, or updating one card with its
 * before and after versions.
 */
package chi.mobile.feature.payment.common

import chi.mobile.model.PaymentCard2

sealed class PaymentCardOperation {
    object Idle : PaymentCardOperation()
    data class DeletingPaymentCard(
        val paymentCard: PaymentCard2,
    ) : PaymentCardOperation()
    data class UpdatingPaymentCard(
        val originalPaymentCard: PaymentCard2,
        val updatedPaymentCard: PaymentCard2
    ) : PaymentCardOperation()
}
