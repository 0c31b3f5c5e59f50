/*
 * Adds an id of any type to PaymentOption, which each implementer must supply.
 */
package chi.feature.payment.checkout

interface PaymentOption2 : PaymentOption {
    val id: Any
}
