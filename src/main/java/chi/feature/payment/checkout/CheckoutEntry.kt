/*
 * A sealed interface with no members; any implementer must be in this module and package.
 */
package chi.feature.payment.checkout

sealed interface CheckoutEntry
