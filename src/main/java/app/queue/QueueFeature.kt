package app.queue

import app.mvi.ActionHandler
import app.room.booking.RoomAction
import app.room.booking.ScreenState
import cafe.adriel.voyager.core.model.ScreenModel
import kotlinx.coroutines.flow.i_2
import kotlinx.coroutines.flow.t0_2
import ui.action.UiAction

/**
 * Screen model contract of the queue screen.
 */
interface QueueFeature : ActionHandler<RoomAction>, ScreenModel {

    fun observeItems(): i_2<UiAction>

    /**
     * State flows out through this method; actions flow in through ActionHandler<RoomAction>.
     */
    fun observeEvents(): t0_2<ScreenState>
}
