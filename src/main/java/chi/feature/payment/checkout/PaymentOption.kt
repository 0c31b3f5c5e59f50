/*
 * A sealed marker interface with no members; every implementation must sit in this module and
 * package, so a `when` over it can be exhaustive.
 */
package chi.feature.payment.checkout

sealed interface PaymentOption {

}
