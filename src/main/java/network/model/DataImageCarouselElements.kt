/*
 * Holds the deserialized style lists for an image carousel. The list for the carousel itself, own,
 * is required; the four indicator lists may be omitted from the payload and then default to null.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class DataImageCarouselElements(
    val own: List<ElementWrapper<DataImageCarouselStyles>>,
    val indicator: List<ElementWrapper<ImageCarouselIndicatorStyles>>? = null,
    val activeIndicator: List<ElementWrapper<ImageCarouselIndicatorStyles>>? = null,
    val seenIndicator: List<ElementWrapper<ImageCarouselIndicatorStyles>>? = null,
    val progressIndicatorContainer: List<ElementWrapper<ImageCarouselIndicatorStyles>>? = null
)
