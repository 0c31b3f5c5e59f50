/*
 * Contract for the room-details screen model: a state holder and action handler, plus a stream of
 * one-off effects.
 */
package roomdetails

import kotlinx.coroutines.flow.SharedFlow
import app.mvi.ActionHandler
import app.mvi.StateHolder
import app.screenmodel.ScreenModelOwner

interface RoomDetailsScreenModel :
    ScreenModelOwner,
    StateHolder<RoomDetailsState>,
    ActionHandler<RoomDetailsAction> {
    val effects: SharedFlow<RoomDetailsEffect>
}
