/*
 * Bundles the optional styling property groups of a progress control into one serializable value.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class ProgressControlStyle(
    val container: ContainerStylingProperties? = null,
    val background: BackgroundStylingProperties? = null,
    val border: BorderStylingProperties? = null,
    val dimension: DimensionStylingProperties? = null,
    val flexChild: FlexChildStylingProperties? = null,
    val spacing: SpacingStylingProperties? = null
)
