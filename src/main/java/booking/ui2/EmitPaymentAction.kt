/*
 * Holds one saved card option and, when invoked in a coroutine scope, sends SelectPaymentOption
 * for it through the view model's dispatch rather than performPendingAction.
 */
package booking.ui2

import kotlinx.coroutines.CoroutineScope
import booking.payment.BookingPaymentViewModel
import booking.payment.SelectPaymentOption
import app.payment.option.SavedCardOption

internal class EmitPaymentAction(private val viewModel: BookingPaymentViewModel, private val option: SavedCardOption) {
  suspend operator fun CoroutineScope.invoke() {
    viewModel.dispatch(SelectPaymentOption(option))
  }
}
