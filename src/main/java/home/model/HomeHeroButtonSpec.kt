/*
 * Holds one hero button's JSON settings; every property has a default, so any key may be absent,
 * and a missing style falls back to PRIMARY_BOOKING.
 */
package home.model

import actions.Action
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only action and analyticsName are var, so they can be reassigned after decoding.
 */
@Serializable
data class HomeHeroButtonSpec(
    @SerialName("icon")
    val icon: HomeHeroButtonIconSpec? = null,

    @SerialName("text")
    val text: HomeHeroButtonTextSpec = HomeHeroButtonTextSpec(),

    @SerialName("style")
    val style: HomeHeroButtonStyle = HomeHeroButtonStyle.PRIMARY_BOOKING,

    @SerialName("background-color")
    val backgroundColor: String = "#FFFFC72C",

    @SerialName("ripple-color")
    val rippleColor: String? = null,

    @SerialName("action")
    var action: Action? = null,

    @SerialName("analytics-name")
    var analyticsName: String = ""
)
