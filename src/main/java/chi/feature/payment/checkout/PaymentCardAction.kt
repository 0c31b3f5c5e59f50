/*
 * Models a pending card action: deleting a card, replacing an original card with its updated
 * version, or dismissing the pending action.
 */
package chi.feature.payment.checkout

import com.drabenix.androiddata.service.webapi.model.PaymentCard

internal sealed class PaymentCardAction {
  data class DeletingPaymentCard(val paymentCard: PaymentCard) : PaymentCardAction()
  data class UpdatingPaymentCard(
          val originalPaymentCard: PaymentCard,
          val updatedPaymentCard: PaymentCard
  ) : PaymentCardAction()
  object DismissPendingAction : PaymentCardAction()
}
