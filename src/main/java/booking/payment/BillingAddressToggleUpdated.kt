package booking.payment

/**
 * Action for when the billing address toggle changes.
 */
data class BillingAddressToggleUpdated(val value: Boolean) : BookingPaymentAction
