/*
 * Holds the payment screen's options, which default to an empty list.
 */
package app.payment.profile

data class ProfilePaymentScreenState(
    val paymentMethodOptions: List<Any> = emptyList(),
)
