/*
 * Wraps the chosen GuestCardOption in OptionSelected and dispatches it, so the view model receives
 * the guest card choice.
 */
package booking.ui2

import booking.payment.BookingPaymentViewModel
import booking.payment.OptionSelected
import app.payment.option.GuestCardOption

suspend fun SendAmountLambda(
    viewModel: BookingPaymentViewModel,
    it: GuestCardOption,
) {
    viewModel.dispatch(OptionSelected(it))
}
