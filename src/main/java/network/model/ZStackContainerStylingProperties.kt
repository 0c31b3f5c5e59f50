/*
 * Serializable container styling for alignment, shadow, overflow and blur; each field defaults to
 * null, so missing keys still decode.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class ZStackContainerStylingProperties(
    val justifyContent: FlexJustification? = null,
    val alignItems: FlexAlignment? = null,
    val shadow: Shadow? = null,
    val overflow: Overflow? = null,
    val blur: Float? = null,
)
