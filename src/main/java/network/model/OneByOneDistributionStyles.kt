/*
 * Groups six optional styling-property sections for serialization; each defaults to null, so
 * serialized input may omit any of them.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class OneByOneDistributionStyles(
    val container: ContainerStylingProperties? = null,
    val background: BackgroundStylingProperties? = null,
    val border: BorderStylingProperties? = null,
    val dimension: DimensionStylingProperties? = null,
    val flexChild: FlexChildStylingProperties? = null,
    val spacing: SpacingStylingProperties? = null
)
