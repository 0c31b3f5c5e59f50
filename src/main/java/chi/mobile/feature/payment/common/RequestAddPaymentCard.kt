/*
 * A PaymentCardAction singleton with no data, asking to start adding a new payment card.
 */
package chi.mobile.feature.payment.common

data object RequestAddPaymentCard : PaymentCardAction
