/*
 * Bundles a bottom sheet's optional style groups into one serializable value.
 */
package network.model

import kotlinx.serialization.Serializable

/**
 * Every group defaults to null, so the input may omit any of them.
 */
@Serializable
data class BottomSheetStyles(
    val container: ContainerStylingProperties? = null,
    val background: BackgroundStylingProperties? = null,
    val border: BorderStylingProperties? = null,
    val dimension: DimensionStylingProperties? = null,
    val flexChild: FlexChildStylingProperties? = null,
    val spacing: SpacingStylingProperties? = null,
)
