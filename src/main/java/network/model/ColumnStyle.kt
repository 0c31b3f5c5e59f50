/*
 * Holds a column's style as six optional property groups, each defaulting to null so any group may
 * be left out.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name sets the serialized type name, whatever the Kotlin package of this class.
 */
@Serializable
@SerialName("com.raltetia.network.model.ColumnStyle")
data class ColumnStyle(
    val container: ContainerStylingProperties? = null,
    val background: BackgroundStylingProperties? = null,
    val border: BorderStylingProperties? = null,
    val dimension: DimensionStylingProperties? = null,
    val flexChild: FlexChildStylingProperties? = null,
    val spacing: SpacingStylingProperties? = null,
)
