package app.confirmation

import app.booking.analytics.AnalyticsEvent
import app.mvi.ActionHandler
import app.screenmodel.ScreenModelOwner
import kotlinx.coroutines.flow.Flow
import ui.action.UiAction

interface ConfirmationScreen : ActionHandler<CardChoice>, ScreenModelOwner {
    val state: Flow<BookingState>
    val events: Flow<UiAction>
    val analytics: Flow<AnalyticsEvent>
}
