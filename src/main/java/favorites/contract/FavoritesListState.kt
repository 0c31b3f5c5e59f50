package favorites.contract

import favorites.model.HotelModel

/**
 * What the favourites list shows: SignedOut with no guest profile, Empty when the profile has no
 * favourite hotels or none of them could be found, Error when loading failed.
 */
sealed interface FavoritesListState {
    data object Loading : FavoritesListState

    data object SignedOut : FavoritesListState

    data object Empty : FavoritesListState

    data object Error : FavoritesListState

    data class Success(val hotels: List<HotelModel>) : FavoritesListState
}
