/*
 * Loading state of the recently viewed list: Init until loaded, then Content.
 */
package chi.mobile.feature.search.recentlyviewed

sealed interface RecentlyViewedHotelsState {
    data object Init : RecentlyViewedHotelsState

    data class Content(
        val hotels: List<RecentlyViewedHotel>,
    ) : RecentlyViewedHotelsState
}
