/*
 * Holds optional container styling (flex layout, shadow, overflow, gap, blur); every field
 * defaults to null, so omitted fields still decode.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fixed serial name, not the package, identifies this type in polymorphic serialization.
 */
@Serializable
@SerialName("com.raltetia.network.model.ContainerStylingProperties")
data class ContainerStylingProperties(
    val justifyContent: FlexJustification? = null,
    val alignItems: FlexAlignment? = null,
    val shadow: Shadow? = null,
    val overflow: Overflow? = null,
    val gap: Float? = null,
    val blur: Float? = null
)
