package app.confirmation

import analytics.AnalyticsEvent
import app.mvi.ActionHandler
import app.screenmodel.ScreenModelOwner
import kotlinx.coroutines.flow.Flow
import ui.action.UiAction

internal interface ConfirmationScreenModel : ActionHandler<CardChoice>, ScreenModelOwner {
    val state: Flow<BookingState>
    val events: Flow<UiAction>
    val analytics: Flow<AnalyticsEvent>
}
