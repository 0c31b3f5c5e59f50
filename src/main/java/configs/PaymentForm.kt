/*
 * Serializable pairing of a payment form's code and name, both required when decoding.
 */
package configs

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("chi.mobile.service.configs.model.PaymentForm")
data class PaymentForm(val code: String, val name: String)
