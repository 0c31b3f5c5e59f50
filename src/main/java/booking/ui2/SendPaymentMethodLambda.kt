/*
 * Passes CancelEditPaymentCard to the view model's performPendingAction and needs no input besides
 * the view model.
 */
package booking.ui2

import booking.payment.BookingPaymentViewModel
import chi.mobile.feature.payment.common.CancelEditPaymentCard

suspend fun SendPaymentMethodLambda(
    viewModel: BookingPaymentViewModel,
) {
    viewModel.performPendingAction(CancelEditPaymentCard)
}
