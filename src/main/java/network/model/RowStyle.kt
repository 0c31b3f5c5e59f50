/*
 * Groups a row's optional styling sections into one serializable value; each section defaults to
 * null when absent from input.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class RowStyle(
    val container: ContainerStylingProperties? = null,
    val background: BackgroundStylingProperties? = null,
    val border: BorderStylingProperties? = null,
    val dimension: DimensionStylingProperties? = null,
    val flexChild: FlexChildStylingProperties? = null,
    val spacing: SpacingStylingProperties? = null,
)
