/*
 * Contract for the occupancy screen's model: it holds state, accepts events, emits one-off effects
 * and tells whether done is enabled.
 */
package chi.mobile.feature.booking.rooms.occupancy

import app.mvi.ActionHandler
import app.mvi.StateHolder
import cafe.adriel.voyager.core.model.ScreenModel
import kotlinx.coroutines.flow.Flow

interface RoomOccupancyScreenModel :
    ScreenModel,
    StateHolder<RoomOccupancyScreenState>,
    ActionHandler<RoomOccupancyEvent> {

    val effects: Flow<RoomOccupancyEffect>

    val isDismissible: Boolean
}
