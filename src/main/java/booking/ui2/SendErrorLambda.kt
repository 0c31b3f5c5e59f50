/*
 * Turns a card action into CommitDeletePaymentCard for that action's payment card and runs it
 * through performPendingAction.
 */
package booking.ui2

import booking.payment.BookingPaymentViewModel
import chi.mobile.feature.payment.common.CommitDeletePaymentCard
import chi.mobile.feature.payment.common.PaymentCardAction
import chi.mobile.feature.payment.common.SelectCardAction

suspend fun SendErrorLambda(
    viewModel: BookingPaymentViewModel,
    it: PaymentCardAction,
) {
    // The cast requires a SelectCardAction; any other PaymentCardAction throws ClassCastException
    // here before the view model is reached.
    viewModel.performPendingAction(CommitDeletePaymentCard((it as SelectCardAction).paymentCard))
}
