/*
 * Invoked in a coroutine scope, it takes the card from the stored saved card option and sends
 * ConfirmSavedCard for it to the view model's performPendingAction.
 */
package booking.ui2

import kotlinx.coroutines.CoroutineScope
import booking.payment.BookingPaymentViewModel
import chi.mobile.feature.payment.common.ConfirmSavedCard
import app.payment.option.SavedCardOption

internal class EmitPaymentMethod(private val viewModel: BookingPaymentViewModel, private val option: SavedCardOption) {
  suspend operator fun CoroutineScope.invoke() {
    viewModel.performPendingAction(ConfirmSavedCard(option.card))
  }
}
