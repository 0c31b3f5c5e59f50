/*
 * Bundles optional dimension, flex-child, spacing, background and text styling groups into one
 * serializable value.
 */
package network.model

import kotlinx.serialization.Serializable

/**
 * Each group defaults to null, so absent keys decode cleanly.
 */
@Serializable
data class BasicTextStyle(
    val dimension: DimensionStylingProperties? = null,
    val flexChild: FlexChildStylingProperties? = null,
    val spacing: SpacingStylingProperties? = null,
    val background: BackgroundStylingProperties? = null,
    val text: TextStylingProperties? = null
)
