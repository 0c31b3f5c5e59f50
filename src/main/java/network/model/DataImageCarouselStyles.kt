/*
 * Bundles optional container, background, border, dimension, flex-child and spacing styling groups
 * into one serializable value.
 */
package network.model

import kotlinx.serialization.Serializable

/**
 * Null defaults let missing keys decode.
 */
@Serializable
data class DataImageCarouselStyles(
    val container: ContainerStylingProperties? = null,
    val background: BackgroundStylingProperties? = null,
    val border: BorderStylingProperties? = null,
    val dimension: DimensionStylingProperties? = null,
    val flexChild: FlexChildStylingProperties? = null,
    val spacing: SpacingStylingProperties? = null,
)
