/*
 * Declares the confirmation screen's contract: it handles CardChoice actions and exposes booking
 * state, one-off UI actions and analytics as flows.
 */
package app.confirmation

import app.booking.analytics.AnalyticsData
import app.mvi.ActionHandler
import app.screenmodel.ScreenModelOwner
import kotlinx.coroutines.flow.Flow
import ui.action.UiAction

internal interface ConfirmationScreenModel : ActionHandler<CardChoice>, ScreenModelOwner {
    val state: Flow<BookingState>
    val events: Flow<UiAction>
    val analytics: Flow<AnalyticsData>
}
