/*
 * Serializable holder for a creative response's styling groups, the same six as in the carousel
 * distribution styles.
 */
package network.model

import kotlinx.serialization.Serializable

/**
 * Omitted groups decode to their null defaults instead of failing.
 */
@Serializable
data class CreativeResponseStyles(
    val container: ContainerStylingProperties? = null,
    val background: BackgroundStylingProperties? = null,
    val border: BorderStylingProperties? = null,
    val dimension: DimensionStylingProperties? = null,
    val flexChild: FlexChildStylingProperties? = null,
    val spacing: SpacingStylingProperties? = null
)
