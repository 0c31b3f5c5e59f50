/*
 * Exposes one-off effects as a flow beside a current dialogState; clear is its only action.
 */
package chi.mobile.feature.settings.app.room

import cafe.adriel.voyager.core.model.ScreenModel
import kotlinx.coroutines.flow.Flow

interface RoomPreferencesScreenModel : ScreenModel {
    val effects: Flow<RoomPreferencesEffect>
    val dialogState: RoomPreferencesState
    fun clear()
}
