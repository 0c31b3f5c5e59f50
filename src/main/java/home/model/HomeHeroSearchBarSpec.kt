/*
 * Serializable colour set for the search bar, holding start and end background and foreground
 * strings under hyphenated keys.
 */
package home.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("chi.mobile.feature.home.data.base.model.HomeHeroSearchBarSpec")
data class HomeHeroSearchBarSpec(
    @SerialName("background-start")
    val backgroundStart: String = "#CCFFFFFF",
    @SerialName("foreground-start")
    val foregroundStart: String = "#FF000000",
    @SerialName("background-end")
    val backgroundEnd: String = "#FFFFFFFF",
    @SerialName("foreground-end")
    val foregroundEnd: String = "#FF000000",
)
