/*
 * A sealed marker for payment card effects. ShowDialog and ShowErrorDialog implement it.
 */
package chi.mobile.feature.payment.common

sealed interface PaymentCardEffect
