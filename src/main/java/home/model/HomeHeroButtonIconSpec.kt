/*
 * Holds a hero button icon's name and color, with defaults used for any field missing from the
 * input.
 */
package home.model

import kotlinx.serialization.Serializable

@Serializable
data class HomeHeroButtonIconSpec(
    val name: String = "",
    val color: String = "#FFFFFFFF"
)
