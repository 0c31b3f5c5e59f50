/*
 * Sealed subset of payment options, so its implementations must share this module and package.
 */
package app.payment.option

sealed interface PayOption : PaymentOption
