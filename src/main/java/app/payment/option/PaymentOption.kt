/*
 * Contract for a selectable payment choice: a validity flag plus an identity key.
 */
package app.payment.option

interface PaymentOption {
  val isValid: Boolean
  val id: Any
}
