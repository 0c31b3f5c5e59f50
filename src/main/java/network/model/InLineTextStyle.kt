/*
 * Serializable model wrapping one TextStylingProperties value under the text field.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class InLineTextStyle(val text: TextStylingProperties)
