/*
 * Models search as either its initial state or loaded content with its items.
 */
package app.search

import ui.displaytext.DisplayText

sealed interface SearchState {
    data object Init : SearchState

    data class Content(
        val brandName: String,
        val searchCtaText: DisplayText,
        val items: List<LocationItem>,
    ) : SearchState
}
