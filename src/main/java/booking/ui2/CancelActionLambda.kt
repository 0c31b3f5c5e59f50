/*
 * Forwards a cancel request to the view model by dispatching DiscardChanges.
 */
package booking.ui2

import booking.payment.BookingPaymentViewModel
import booking.payment.DiscardChanges

suspend fun CancelActionLambda(
    viewModel: BookingPaymentViewModel,
) {
    viewModel.dispatch(DiscardChanges)
}
