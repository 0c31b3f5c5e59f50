/*
 * Contract for favorites state: handles FavoriteAction and exposes loading and DialogAction flows.
 */
package favorites

import app.mvi.ActionHandler
import app.screenmodel.ScreenModelOwner
import kotlinx.coroutines.flow.Flow

interface FavoriteStore : ActionHandler<FavoriteAction>, ScreenModelOwner {

    fun observeLoading(): Flow<Boolean>

    fun observeFavorites(): Flow<DialogAction>
}
