/*
 * Combines one home hero's app bar, expand, image and content settings with tags, an active flag
 * and a variant type. Every field has a default, so partial input still decodes.
 */
package home.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The app bar is read from the hyphenated key "app-bar". The type is matched by its exact constant
 * names.
 */
@Serializable
data class HomeHeroSpec(
    @SerialName("app-bar")
    val appBar: HomeHeroAppBarSpec = HomeHeroAppBarSpec(),
    val expand: HomeHeroExpandSpec = HomeHeroExpandSpec(),
    val image: HomeHeroImageSpec = HomeHeroImageSpec(),
    val content: HomeHeroContentSpec = HomeHeroContentSpec(),
    val tags: String = "",
    val active: Boolean = true,
    val type: HomeHeroSpecType = HomeHeroSpecType.Default
)
