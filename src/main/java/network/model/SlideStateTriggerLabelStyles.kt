/*
 * Pairs optional text and spacing styles, each decoding to null when absent.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
public data class SlideStateTriggerLabelStyles(
    public val text: TextStylingProperties? = null,
    public val spacing: SpacingStylingProperties? = null,
)
