package chi.mobile.feature.search.recentlyviewed

/**
 * One-off events of the recently viewed hotels screen; RecentlyViewedHotelsScreen routes each to
 * an app action or a pushed screen.
 */
sealed interface RecentlyViewedEvent {
    /** Sends the guest to sign in. */
    data object Locate : RecentlyViewedEvent

    /** Opens the hotel to book it. */
    data class Book(val hotelId: String) : RecentlyViewedEvent

    /** Opens the hotel's photo gallery. */
    data class Open(val hotelId: String) : RecentlyViewedEvent
}
