/*
 * Holds optional size bounds, width, height and Z rotation for a layout element, serialized under
 * a fixed name.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so missing keys decode to null instead of failing.
 */
@Serializable
@SerialName("com.raltetia.network.model.DimensionStylingProperties")
data class DimensionStylingProperties(
    val minWidth: Float? = null,
    val maxWidth: Float? = null,
    val width: DimensionWidth? = null,
    val minHeight: Float? = null,
    val maxHeight: Float? = null,
    val height: DimensionHeightValue? = null,
    val rotateZ: Float? = null,
)
