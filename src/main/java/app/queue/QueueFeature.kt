/*
 * Declares the queue screen model: a Voyager ScreenModel that handles RoomAction values and
 * exposes a UiAction flow and a ScreenState StateFlow.
 */
package app.queue

import app.mvi.ActionHandler
import app.room.booking.RoomAction
import app.room.booking.ScreenState
import cafe.adriel.voyager.core.model.ScreenModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import ui.action.UiAction

/**
 * Screen model contract of the queue screen.
 */
interface QueueFeature : ActionHandler<RoomAction>, ScreenModel {

    fun observeItems(): Flow<UiAction>

    fun observeEvents(): StateFlow<ScreenState>
}
