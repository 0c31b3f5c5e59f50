/*
 * Serializable payment form with an optional code and name.
 */
package chi.mobile.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing fields decode to null; the serial name and toString both use PaymentForm rather than
 * PaymentForm2.
 */
@Serializable
@SerialName("chi.mobile.model.PaymentForm")
data class PaymentForm2(
    val code: String? = null,
    val name: String? = null
) {
    override fun toString(): String = "PaymentForm(code=$code, name=$name)"
}
