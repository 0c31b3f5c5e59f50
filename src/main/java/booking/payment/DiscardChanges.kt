/*
 * Booking payment action with no payload, shared as one instance.
 */
package booking.payment

data object DiscardChanges : BookingPaymentAction
