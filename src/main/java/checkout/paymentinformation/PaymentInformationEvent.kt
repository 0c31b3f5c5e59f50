/*
 * Declares the one-shot events the payment information screen receives.
 */
package checkout.paymentinformation

sealed interface PaymentInformationEvent {
    data object Reset : PaymentInformationEvent
}
