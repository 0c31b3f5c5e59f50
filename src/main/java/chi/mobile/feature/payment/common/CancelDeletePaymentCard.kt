/*
 * A PaymentCardAction singleton with no data, for cancelling a pending card deletion.
 */
package chi.mobile.feature.payment.common

data object CancelDeletePaymentCard : PaymentCardAction
