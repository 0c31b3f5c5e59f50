/*
 * Combines observable state, one-off events and suspend action handling with screen model
 * ownership.
 */
package app.mvi

import app.screenmodel.ScreenModelOwner
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface Store<StateType, ActionType, EventType> : ScreenModelOwner {
    val state: StateFlow<StateType>
    val events: SharedFlow<EventType>
    suspend fun handleAction(action: ActionType)
}
