/*
 * Serializable carousel indicator settings; both fields are optional and decode as null when
 * missing from the input.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.DataImageCarouselIndicators")
data class DataImageCarouselIndicators(
    val show: Boolean? = null,
    val activeIndicatorMode: CarouselActiveIndicatorMode? = null
)
