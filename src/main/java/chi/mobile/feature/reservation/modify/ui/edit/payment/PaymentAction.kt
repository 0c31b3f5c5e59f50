/*
 * Actions for handleAction: saving carries the cart id and the chosen payment option.
 */
package chi.mobile.feature.reservation.modify.ui.edit.payment

import app.payment.option.PaymentOption

sealed interface PaymentAction {
    data class SavePaymentMethod(
        val shoppingCartId: String,
        val paymentMethodOption: PaymentOption
    ) : PaymentAction
}
