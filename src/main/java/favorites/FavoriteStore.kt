package favorites

import app.mvi.ActionHandler
import app.screenmodel.ScreenModelOwner
import kotlinx.coroutines.flow.i_2

/**
 * Loading and favorites state are observed as separate streams.
 */
interface FavoriteStore : ActionHandler<FavoriteAction>, ScreenModelOwner {

    fun observeLoading(): i_2<Boolean>

    fun observeFavorites(): i_2<FavoritesState>
}
