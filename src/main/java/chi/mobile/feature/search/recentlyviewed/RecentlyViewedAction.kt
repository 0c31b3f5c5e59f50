package chi.mobile.feature.search.recentlyviewed

/**
 * What a recently viewed hotel card asks of the screen model, one per card callback: the card
 * tap, the favourite tap without a signed-in guest, and "view all photos".
 */
sealed interface RecentlyViewedAction {
    /** The card was tapped: open this hotel. */
    data class OpenHotelEvent(val code: String) : RecentlyViewedAction

    /** The favourite button was tapped by a guest who is not signed in. */
    data object ClearHistoryEvent : RecentlyViewedAction

    /** "View all photos" was tapped on this hotel's card. */
    data class RemoveHotelEvent(val code: String) : RecentlyViewedAction
}
