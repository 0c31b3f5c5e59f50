package favorites.contract

/**
 * One-off events of the favourites list.
 */
sealed interface FavoritesListEvent {
    /** Removing the selected favourites failed; the list is reloaded anyway. */
    data object RemoveFailed : FavoritesListEvent
}
