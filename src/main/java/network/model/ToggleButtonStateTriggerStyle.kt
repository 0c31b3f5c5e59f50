/*
 * Groups the optional styling sections that a toggle button state trigger can apply.
 */
package network.model

import kotlinx.serialization.Serializable

/**
 * Every section defaults to null, so serialized input may leave out any or all of them.
 */
@Serializable
data class ToggleButtonStateTriggerStyle(
    val container: ContainerStylingProperties? = null,
    val background: BackgroundStylingProperties? = null,
    val border: BorderStylingProperties? = null,
    val dimension: DimensionStylingProperties? = null,
    val flexChild: FlexChildStylingProperties? = null,
    val spacing: SpacingStylingProperties? = null,
)
