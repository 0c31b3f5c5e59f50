/*
 * Defines a screen source that handles ScreenAction events, owns a screen model, and streams
 * upcoming items as UiAction values.
 */
package app.reservation.details2

import app.mvi.ActionHandler
import reservation.details.ui.ScreenAction
import app.screenmodel.ScreenModelOwner
import ui.action.UiAction
import kotlinx.coroutines.flow.Flow

interface UpcomingReservationsSource : ActionHandler<ScreenAction>, ScreenModelOwner {
    val upcomingItems: Flow<UiAction>
}
