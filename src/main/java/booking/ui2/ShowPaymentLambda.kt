/*
 * Passes CancelDeletePaymentCard to performPendingAction, the same call that ResetLambda makes
 * with the same argument.
 */
package booking.ui2

import booking.payment.BookingPaymentViewModel
import chi.mobile.feature.payment.common.CancelDeletePaymentCard

suspend fun ShowPaymentLambda(
    viewModel: BookingPaymentViewModel,
) {
    viewModel.performPendingAction(CancelDeletePaymentCard)
}
