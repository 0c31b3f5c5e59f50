/*
 * Wraps one DirectPayOption and, when invoked inside a coroutine scope, dispatches
 * SelectPaymentOption for that option to the booking payment view model.
 */
package booking.ui2

import kotlinx.coroutines.CoroutineScope
import booking.payment.BookingPaymentViewModel
import booking.payment.SelectPaymentOption
import app.payment.option.DirectPayOption

internal class EmitBookingAction(private val viewModel: BookingPaymentViewModel, private val option: DirectPayOption) {
  suspend operator fun CoroutineScope.invoke() {
    viewModel.dispatch(SelectPaymentOption(option))
  }
}
