/*
 * Bundles five optional styling groups for rich text; any group missing from serialized input
 * becomes null.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class RichTextStyle(
    val dimension: DimensionStylingProperties? = null,
    val flexChild: FlexChildStylingProperties? = null,
    val spacing: SpacingStylingProperties? = null,
    val background: BackgroundStylingProperties? = null,
    val text: TextStylingProperties? = null,
)
