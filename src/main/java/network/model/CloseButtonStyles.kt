/*
 * Serializable styling for a close button, with each styling group optional and null by default so
 * that any subset can be decoded.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The explicit serial name is used instead of the class's own package-qualified name wherever
 * kotlinx.serialization records a type name.
 */
@Serializable
@SerialName("com.raltetia.network.model.CloseButtonStyles")
public data class CloseButtonStyles(
    val container: ContainerStylingProperties? = null,
    val background: BackgroundStylingProperties? = null,
    val border: BorderStylingProperties? = null,
    val dimension: DimensionStylingProperties? = null,
    val flexChild: FlexChildStylingProperties? = null,
    val spacing: SpacingStylingProperties? = null
)
