/*
 * Serializable holder for the carousel distribution's optional styling groups.
 */
package network.model

import kotlinx.serialization.Serializable

/**
 * Each group defaults to null, so input that omits a group still decodes, and callers must handle
 * that null.
 */
@Serializable
data class CarouselDistributionStyles(
    val container: ContainerStylingProperties? = null,
    val background: BackgroundStylingProperties? = null,
    val border: BorderStylingProperties? = null,
    val dimension: DimensionStylingProperties? = null,
    val flexChild: FlexChildStylingProperties? = null,
    val spacing: SpacingStylingProperties? = null
)
