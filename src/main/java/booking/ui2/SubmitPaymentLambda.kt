/*
 * Takes the card held by a SavedCardOption, wraps it in a SelectCardAction and sends it through
 * the view model's performPendingAction.
 */
package booking.ui2

import booking.payment.BookingPaymentViewModel
import app.payment.option.SavedCardOption
import chi.mobile.feature.payment.common.SelectCardAction

suspend fun SubmitPaymentLambda(
    viewModel: BookingPaymentViewModel,
    it: SavedCardOption,
) {
    viewModel.performPendingAction(SelectCardAction(it.card))
}
