/*
 * Wraps the chosen OtherCardOption in OptionSelected and dispatches it, the same event type
 * SendAmountLambda sends for guest cards.
 */
package booking.ui2

import booking.payment.BookingPaymentViewModel
import booking.payment.OptionSelected
import app.payment.option.OtherCardOption

suspend fun SendSelectionLambda(
    viewModel: BookingPaymentViewModel,
    it: OtherCardOption,
) {
    viewModel.dispatch(OptionSelected(it))
}
