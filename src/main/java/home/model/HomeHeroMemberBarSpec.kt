/*
 * Serializable colour set for the member bar, holding start and end background and foreground
 * strings under hyphenated keys.
 */
package home.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("chi.mobile.feature.home.data.base.model.HomeHeroMemberBarSpec")
data class HomeHeroMemberBarSpec(
    @SerialName("background-start")
    val backgroundStart: String = "#00000000",
    @SerialName("foreground-start")
    val foregroundStart: String = "#FFFFFFFF",
    @SerialName("background-end")
    val backgroundEnd: String = "#00000000",
    @SerialName("foreground-end")
    val foregroundEnd: String = "#FFFFFFFF",
)
