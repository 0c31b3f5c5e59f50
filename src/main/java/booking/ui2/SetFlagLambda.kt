/*
 * Dispatches BillingAddressToggleUpdated with the caller's Boolean toggle state, passed on
 * unchanged.
 */
package booking.ui2

import booking.payment.BillingAddressToggleUpdated
import booking.payment.BookingPaymentViewModel

suspend fun SetFlagLambda(
    viewModel: BookingPaymentViewModel,
    it: Boolean,
) {
    viewModel.dispatch(BillingAddressToggleUpdated(it))
}
