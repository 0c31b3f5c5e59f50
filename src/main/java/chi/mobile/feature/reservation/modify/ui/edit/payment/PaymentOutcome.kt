/*
 * The payment screen emits these results through UiAction.Custom after a successful save.
 */
package chi.mobile.feature.reservation.modify.ui.edit.payment

sealed interface PaymentOutcome {
    data object PaymentMethodSaved : PaymentOutcome
}
