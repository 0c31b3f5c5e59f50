/*
 * Dispatches ConfirmBookingAction to the given view model and needs no input beyond it.
 */
package booking.ui2

import booking.payment.BookingPaymentViewModel
import booking.payment.ConfirmBookingAction

suspend fun ConfirmActionLambda(
    viewModel: BookingPaymentViewModel,
) {
    viewModel.dispatch(ConfirmBookingAction)
}
