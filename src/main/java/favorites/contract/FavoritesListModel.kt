package favorites.contract

import cafe.adriel.voyager.core.model.ScreenModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * The favourites list screen's model: its state, its one-off events and the removal of favourites
 * by hotel code.
 */
interface FavoritesListModel : ScreenModel {
    val state: StateFlow<FavoritesListState>

    val events: Flow<FavoritesListEvent>

    fun onRemoveFavorites(hotelCodes: List<String>)
}
