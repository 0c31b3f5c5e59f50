/*
 * Serializable per-size integers, where any missing size in the input falls back to default.
 */
package chi.mobile.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ImageSizes(
    val default: Int,
    @SerialName("extrasmall") val extraSmall: Int = default,
    val small: Int = default,
    val medium: Int = default,
    val large: Int = default
)
