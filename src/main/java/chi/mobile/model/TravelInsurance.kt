package chi.mobile.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents travel insurance info.
 */
@Serializable
@SerialName("chi.mobile.model.TravelInsurance")
data class TravelInsurance(
    val url: String,
    val message: String,
    val linkText: String,
    val firstMessage: String,
)
