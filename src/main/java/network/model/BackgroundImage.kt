package network.model

import kotlinx.serialization.Serializable

/**
 * Only url is required; absent position or scale keys decode as null.
 */
@Serializable
data class BackgroundImage(
    /**
     * URL to the background image
     */
    val url: ThemeUrl,

    /**
     * Position of the background image
     */
    val position: Position? = null,

    /**
     * Scale of the background image
     */
    val scale: BackgroundImageScale? = null,
)
