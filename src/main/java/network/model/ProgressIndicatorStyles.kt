/*
 * Serializable progress indicator styles made up of six optional styling groups.
 */
package network.model

import kotlinx.serialization.Serializable

/**
 * Each group defaults to null, so decoding accepts input that leaves out any group and sets that
 * group to null.
 */
@Serializable
data class ProgressIndicatorStyles(
    val container: ContainerStylingProperties? = null,
    val background: BackgroundStylingProperties? = null,
    val border: BorderStylingProperties? = null,
    val dimension: DimensionStylingProperties? = null,
    val flexChild: FlexChildStylingProperties? = null,
    val spacing: SpacingStylingProperties? = null,
)
