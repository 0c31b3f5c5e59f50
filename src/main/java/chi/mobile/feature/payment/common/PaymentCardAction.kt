/*
 * A sealed marker for every payment card action, so that when-expressions over it can be
 * exhaustive.
 */
package chi.mobile.feature.payment.common

sealed interface PaymentCardAction
