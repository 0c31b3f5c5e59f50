/*
 * Behaves like EmitPaymentAction: invoking it within a coroutine scope dispatches
 * SelectPaymentOption wrapping the stored saved card option to the view model.
 */
package booking.ui2

import kotlinx.coroutines.CoroutineScope
import booking.payment.BookingPaymentViewModel
import booking.payment.SelectPaymentOption
import app.payment.option.SavedCardOption

internal class EmitPaymentAction2(private val viewModel: BookingPaymentViewModel, private val option: SavedCardOption) {
  suspend operator fun CoroutineScope.invoke() {
    viewModel.dispatch(SelectPaymentOption(option))
  }
}
