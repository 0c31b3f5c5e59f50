/*
 * The contract for observing payment cards as a flow and for the suspending add, remove and update
 * operations. In removeCard, newDefaultCard defaults to null, so callers may leave it out.
 */
package chi.mobile.feature.payment.common

import chi.mobile.model.PaymentCard2
import kotlinx.coroutines.flow.Flow

interface PaymentCardManager {
    val cards: Flow<List<PaymentCard2>>

    suspend fun removeCard(
        paymentCard: PaymentCard2,
        newDefaultCard: PaymentCard2? = null,
    )

    suspend fun addCard(paymentCard: PaymentCard2)

    suspend fun updateCard(
        originalPaymentCard: PaymentCard2,
        updatedPaymentCard: PaymentCard2,
    )
}
