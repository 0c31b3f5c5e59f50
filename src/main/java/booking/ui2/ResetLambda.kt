/*
 * Passes CancelDeletePaymentCard to the view model's performPendingAction rather than dispatch, as
 * the card actions in these files do.
 */
package booking.ui2

import booking.payment.BookingPaymentViewModel
import chi.mobile.feature.payment.common.CancelDeletePaymentCard

suspend fun ResetLambda(
    viewModel: BookingPaymentViewModel,
) {
    viewModel.performPendingAction(CancelDeletePaymentCard)
}
