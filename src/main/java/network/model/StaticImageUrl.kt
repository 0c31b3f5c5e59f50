package network.model

import kotlinx.serialization.Serializable

/**
 * Only light is required; an absent dark key decodes as null.
 */
@Serializable
data class StaticImageUrl(
    /**
     * Image url for light mode
     */
    val light: String,

    /**
     * Image url for dark mode
     */
    val dark: String? = null,
)
