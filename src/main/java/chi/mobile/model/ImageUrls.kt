package chi.mobile.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents the data for a series of image URLs in different sizes.
 */
@Serializable
data class ImageUrls(
    val default: ImageSize,
    @SerialName(value = "extrasmall") val extraSmall: ImageSize,
    val small: ImageSize,
    val medium: ImageSize,
    val large: ImageSize,
)
