/*
 * Holds six optional style groups, each defaulting to null so a payload may omit any of them,
 * decoded and encoded with kotlinx.serialization.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.CatalogResponseButtonStyles")
data class BaseStyle(
    val container: ContainerStylingProperties? = null,
    val background: BackgroundStylingProperties? = null,
    val border: BorderStylingProperties? = null,
    val dimension: DimensionStylingProperties? = null,
    val flexChild: FlexChildStylingProperties? = null,
    val spacing: SpacingStylingProperties? = null
) {
    /**
     * Prints the serial name instead of BaseStyle, so the log text matches the serialized type
     * name.
     */
    override fun toString(): String {
        return "CatalogResponseButtonStyles(container=$container, background=$background, border=$border, dimension=$dimension, flexChild=$flexChild, spacing=$spacing)"
    }
}
