/*
 * Serializable border settings; every field defaults to null, so missing keys still decode.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class BorderStylingProperties(
    val borderRadius: Float? = null,
    val borderColor: ThemeColor? = null,
    val borderWidth: String? = null,
    val borderStyle: BorderStyle? = null
)
