/*
 * Models a tree of search places, where parents nest further locations and leaves list hotel
 * strings.
 */
package app.rewards.model

import ui.displaytext.DisplayText
import ui.displaytext.stringText

sealed interface SearchLocation {
    val name: String
    /**
     * Unless given, the display name is the plain name passed through stringText.
     */
    data class ChildLocation(
        override val name: String,
        val displayName: DisplayText = name.stringText(),
        val hotels: List<String>
    ) : SearchLocation
    data class ParentLocation(
        override val name: String,
        val displayName: DisplayText = name.stringText(),
        val children: List<SearchLocation>
    ) : SearchLocation
}
