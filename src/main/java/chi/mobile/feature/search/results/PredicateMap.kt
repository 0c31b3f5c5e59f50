/*
 * Represents the search results screen as one of three states, Loading, Data or Error, that carry
 * the same five fields with the same defaults: unsorted, unfiltered, two empty hotel lists and a
 * "Current Location" label. Because the fields match, code holding the interface can read any of
 * them without checking which state it has.
 */
package chi.mobile.feature.search.results

import app.hotel.summary.HotelSummary
import ui.displaytext.DisplayText
import displaytext.stringText

sealed interface SearchResultsState {
    val searchLocation: DisplayText
    val isSorted: Boolean
    val isFiltered: Boolean
    val matchedHotels: List<HotelSummary>
    val unmatchedHotels: List<HotelSummary>

    /**
     * Only the type separates Loading from Data and Error; their fields and defaults are
     * identical.
     */
    data class Loading(
        override val isSorted: Boolean = false,
        override val isFiltered: Boolean = false,
        override val matchedHotels: List<HotelSummary> = emptyList(),
        override val unmatchedHotels: List<HotelSummary> = emptyList(),
        override val searchLocation: DisplayText = "Current Location".stringText(),
    ) : SearchResultsState

    data class Data(
        override val isSorted: Boolean = false,
        override val isFiltered: Boolean = false,
        override val matchedHotels: List<HotelSummary> = emptyList(),
        override val unmatchedHotels: List<HotelSummary> = emptyList(),
        override val searchLocation: DisplayText = "Current Location".stringText(),
    ) : SearchResultsState

    data class Error(
        override val isSorted: Boolean = false,
        override val isFiltered: Boolean = false,
        override val matchedHotels: List<HotelSummary> = emptyList(),
        override val unmatchedHotels: List<HotelSummary> = emptyList(),
        override val searchLocation: DisplayText = "Current Location".stringText(),
    ) : SearchResultsState

    /**
     * True only when both lists are empty; for example, zero matched and two unmatched hotels
     * gives false.
     */
    fun isEmpty() = this.matchedHotels.isEmpty() && this.unmatchedHotels.isEmpty()
}
