/*
 * Joins ActionHandler over ReservationIntent and ScreenModelOwner with two flows, one of
 * ReservationState and one of UiAction.
 */
package app.reservation3

import app.mvi.ActionHandler
import app.reservation4.ReservationState
import app.screenmodel.ScreenModelOwner
import kotlinx.coroutines.flow.Flow
import ui.action.UiAction

internal interface ReservationStore : ActionHandler<ReservationIntent>, ScreenModelOwner {

    val state: Flow<ReservationState>
    val events: Flow<UiAction>
}
