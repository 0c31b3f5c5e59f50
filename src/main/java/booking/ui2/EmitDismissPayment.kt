/*
 * Invoking it in a coroutine scope hands CancelEditPaymentCard to the view model's
 * performPendingAction, and it holds nothing but the view model.
 */
package booking.ui2

import kotlinx.coroutines.CoroutineScope
import booking.payment.BookingPaymentViewModel
import chi.mobile.feature.payment.common.CancelEditPaymentCard

internal class EmitDismissPayment(private val viewModel: BookingPaymentViewModel) {
  suspend operator fun CoroutineScope.invoke() {
    viewModel.performPendingAction(CancelEditPaymentCard)
  }
}
