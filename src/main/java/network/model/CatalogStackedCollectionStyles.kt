/*
 * Groups six optional styling property sets into one serializable value, and any group absent from
 * decoded input stays null.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
public data class CatalogStackedCollectionStyles(
    val container: ContainerStylingProperties? = null,
    val background: BackgroundStylingProperties? = null,
    val border: BorderStylingProperties? = null,
    val dimension: DimensionStylingProperties? = null,
    val flexChild: FlexChildStylingProperties? = null,
    val spacing: SpacingStylingProperties? = null,
)
