/*
 * Serializable hero button bar model pairing a style, scrolling by default, with an initially
 * empty, replaceable list of button specs.
 */
package home.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("chi.mobile.feature.home.data.base.model.HomeHeroButtonBarSpec")
data class HomeHeroButtonBarSpec(
    var style: HomeHeroButtonBarStyle = HomeHeroButtonBarStyle.SCROLLING,
    var buttons: List<HomeHeroButtonSpec> = emptyList(),
)
