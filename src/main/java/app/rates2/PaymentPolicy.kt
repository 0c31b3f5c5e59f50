package app.rates2

/**
 * Payment policy explanation
 */
data class PaymentPolicy(
    val paymentType: String?
)
