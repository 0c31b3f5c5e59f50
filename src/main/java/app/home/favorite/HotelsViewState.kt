/*
 * These are the states the favorite hotels screen model publishes: as that model fills it, Loaded
 * holds at most five hotels, and totalCount is the number of favorite ids.
 */
package app.home.favorite

import app.hotel2.HotelSummary

sealed interface HotelsViewState {
    object Loading : HotelsViewState
    data class Loaded(val hotels: List<HotelSummary>, val totalCount: Int) : HotelsViewState
    object Empty : HotelsViewState
    object Error : HotelsViewState
}
