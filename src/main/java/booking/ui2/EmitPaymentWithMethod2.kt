package booking.ui2

import kotlinx.coroutines.CoroutineScope
import booking.payment.BookingPaymentViewModel
import chi.mobile.feature.payment.common.CommitEditPaymentCard
import chi.mobile.model.PaymentCard2
import app.payment.option.SavedCardOption

/**
 * Behaves like EmitPaymentWithMethod: when invoked in a coroutine scope, it passes
 * CommitEditPaymentCard built from the option's existing card, then the replacement updatedCard,
 * to performPendingAction.
 */
internal class EmitPaymentWithMethod2(
  private val viewModel: BookingPaymentViewModel,
  private val option: SavedCardOption,
  private val updatedCard: PaymentCard2,
) {
  suspend operator fun CoroutineScope.invoke() {
    viewModel.performPendingAction(
      CommitEditPaymentCard(option.card, updatedCard),
    )
  }
}
