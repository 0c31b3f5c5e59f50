/*
 * Serializable carousel model pairing an own style with four indicator styles, all defaulting to
 * null so input may omit any of them.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The four indicator fields share one type, so each decodes from the same shape.
 */
@Serializable
@SerialName("com.raltetia.network.model.DataImageCarouselTransitions")
data class DataImageCarouselTransitions(
    val own: DataImageCarouselStyles? = null,
    val indicator: ImageCarouselIndicatorStyles? = null,
    val activeIndicator: ImageCarouselIndicatorStyles? = null,
    val seenIndicator: ImageCarouselIndicatorStyles? = null,
    val progressIndicatorContainer: ImageCarouselIndicatorStyles? = null
)
