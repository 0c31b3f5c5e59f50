/*
 * Favorites screen state: Init before any data, Ready with count and thumbnails, or Empty.
 */
package favorites2

import app.banner.model.ImageSource

public sealed interface FavoritesState {
    public data object Init : FavoritesState
    public data class Ready(
            val totalFavorites: Int,
            val thumbnailImages: List<ImageSource>
    ) : FavoritesState
    public data object Empty : FavoritesState
}
