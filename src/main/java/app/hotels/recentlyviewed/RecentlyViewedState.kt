/*
 * Models three screen states: loading, an empty result, or loaded hotel summaries, replaced
 * wholesale through withHotels.
 */
package app.hotels.recentlyviewed

import app.hotel2.HotelSummary

sealed interface RecentlyViewedState {
    object Loading : RecentlyViewedState
    object Empty : RecentlyViewedState
    data class Loaded(val hotels: List<HotelSummary>) : RecentlyViewedState {
        fun withHotels(hotels: List<HotelSummary>) = Loaded(hotels)
    }
}
