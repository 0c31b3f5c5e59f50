/*
 * Groups optional text, size, flex, spacing, background and border styles for an icon element,
 * decoded and encoded with kotlinx.serialization.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.DataIconStyles")
data class DataIconElement(
    val text: TextStylingProperties? = null,
    val dimension: DimensionStylingProperties? = null,
    val flexChild: FlexChildStylingProperties? = null,
    val spacing: SpacingStylingProperties? = null,
    val background: BackgroundStylingProperties? = null,
    val border: BorderStylingProperties? = null
) {
    /**
     * Prints the serial name instead of DataIconElement, so the log text matches the serialized
     * type name.
     */
    override fun toString(): String {
        return "DataIconStyles(text=$text, dimension=$dimension, flexChild=$flexChild, spacing=$spacing, background=$background, border=$border)"
    }
}
