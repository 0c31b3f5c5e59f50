/*
 * Favorite toggle requests; a removal says whether to confirm first.
 */
package favorites

sealed interface FavoriteAction {

    data object AddFavorite : FavoriteAction

    data class RemoveFavorite(
        val showConfirmation: Boolean
    ) : FavoriteAction
}
