/*
 * Defines top, center and bottom vertical alignment, serialized under the lowercase names.
 */
package home.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class VerticalAlignment { @SerialName("top") TOP, @SerialName("center") CENTER, @SerialName("bottom") BOTTOM }
