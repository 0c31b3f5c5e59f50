/*
 * Payment option carrying a card both before and after an edit.
 */
package chi.feature.payment.checkout

import com.drabenix.androiddata.service.webapi.model.PaymentCard

data class CommitEditPaymentCard(
    val originalPaymentCard: PaymentCard,
    val updatedPaymentCard: PaymentCard
) : PaymentOption
