/*
 * Either Empty, or Ready with the payment view model and an expanded flag that defaults to true.
 */
package app.payment.checkout

import chi.feature.payment.checkout.BookingPaymentViewModel

sealed interface CheckoutState {
    object Empty : CheckoutState

    data class Ready(
        val bookingPaymentViewModel: BookingPaymentViewModel,
        val expanded: Boolean = true
    ) : CheckoutState
}
