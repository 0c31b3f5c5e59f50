package chi.feature.payment.checkout

/**
 * Makes [option] the selected guarantee method; BookingPaymentViewModel.handleAction only selects
 * a saved card whose type is accepted and that has not expired.
 */
data class SelectPaymentOption(val option: PaymentOption2) : PaymentOption
