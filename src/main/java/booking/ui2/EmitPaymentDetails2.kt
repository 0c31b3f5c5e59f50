/*
 * Behaves like EmitPaymentDetails: when invoked in a coroutine scope, it takes the stored option's
 * card and sends SelectSavedCard for it to performPendingAction.
 */
package booking.ui2

import kotlinx.coroutines.CoroutineScope
import booking.payment.BookingPaymentViewModel
import chi.mobile.feature.payment.common.SelectSavedCard
import app.payment.option.SavedCardOption

internal class EmitPaymentDetails2(private val viewModel: BookingPaymentViewModel, private val option: SavedCardOption) {
  suspend operator fun CoroutineScope.invoke() {
    viewModel.performPendingAction(SelectSavedCard(option.card))
  }
}
