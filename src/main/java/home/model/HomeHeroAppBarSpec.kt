/*
 * Describes the home hero app bar as serializable data: a background given by start and end color
 * strings, plus nested member-bar and search-bar specs.
 */
package home.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding still succeeds when a key is absent; serialized keys use
 * the hyphenated names.
 */
@Serializable
@SerialName("chi.mobile.feature.home.data.base.model.HomeHeroAppBarSpec")
data class HomeHeroAppBarSpec(
    @SerialName("background-start")
    val backgroundStart: String = "#88000000",
    @SerialName("background-end")
    val backgroundEnd: String = "#FF004974",
    @SerialName("member-bar")
    val memberBar: HomeHeroMemberBarSpec = HomeHeroMemberBarSpec(),
    @SerialName("search-bar")
    val searchBar: HomeHeroSearchBarSpec = HomeHeroSearchBarSpec(),
)
