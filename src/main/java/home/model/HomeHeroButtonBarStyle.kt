/*
 * Defines the two hero button bar layouts, serialized as lowercase "fixed" and "scrolling".
 */
package home.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class HomeHeroButtonBarStyle { @SerialName("fixed") FIXED, @SerialName("scrolling") SCROLLING }
