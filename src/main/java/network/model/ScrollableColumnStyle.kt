/*
 * Serializable style bundle for a scrollable column that groups six optional styling categories.
 */
package network.model

import kotlinx.serialization.Serializable

/**
 * Every field has a null default, so kotlinx.serialization decoding still succeeds when any
 * category is missing from the input.
 */
@Serializable
data class ScrollableColumnStyle(
    val container: ContainerStylingProperties? = null,
    val background: BackgroundStylingProperties? = null,
    val border: BorderStylingProperties? = null,
    val dimension: DimensionStylingProperties? = null,
    val flexChild: FlexChildStylingProperties? = null,
    val spacing: SpacingStylingProperties? = null
)
