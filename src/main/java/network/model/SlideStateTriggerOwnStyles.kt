/*
 * Groups the style sections of a slide state trigger's own element, each optional and null by
 * default.
 */
package network.model

import kotlinx.serialization.Serializable

/**
 * Any section absent from the serialized input stays null instead of failing decoding.
 */
@Serializable
data class SlideStateTriggerOwnStyles(
    val container: ContainerStylingProperties? = null,
    val background: BackgroundStylingProperties? = null,
    val border: BorderStylingProperties? = null,
    val dimension: DimensionStylingProperties? = null,
    val flexChild: FlexChildStylingProperties? = null,
    val spacing: SpacingStylingProperties? = null
)
