/*
 * A member-less singleton PaymentOption, distinguished only by identity.
 */
package chi.feature.payment.checkout

object AlternatePaymentOption : PaymentOption {}
