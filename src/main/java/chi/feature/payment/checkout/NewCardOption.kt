/*
 * A stateless singleton payment option; equality means being this one instance.
 */
package chi.feature.payment.checkout

object NewCardOption : PaymentOption
