/*
 * Serializable request carrying a card number and expiry date for tokenization, under a fixed
 * serial name.
 */
package app.payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("chi.mobile.service.pt.model.PaymentCardTokenizationRequestData")
data class PaymentCardTokenizationRequestData(
    var creditCardNumber: String?,
    var expiryDate: String?,
)
