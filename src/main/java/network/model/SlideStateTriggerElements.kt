/*
 * Groups serializable style-block lists for a slide state trigger's own, thumb, label and fill
 * parts.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only own must be present when decoding; the others default to null when absent.
 */
@Serializable
@SerialName("com.raltetia.network.model.SlideStateTriggerElements")
data class SlideStateTriggerElements(
    val own: List<StatelessStylingBlock<SlideStateTriggerOwnStyles>>,
    val thumb: List<StatelessStylingBlock<StaticIconStyles>>? = null,
    val label: List<StatelessStylingBlock<SlideStateTriggerLabelStyles>>? = null,
    val fill: List<StatelessStylingBlock<SlideStateTriggerFillStyles>>? = null
)
