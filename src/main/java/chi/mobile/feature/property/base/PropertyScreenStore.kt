package chi.mobile.feature.property.base

import app.mvi.ActionHandler
import analytics.AnalyticsEvent
import kotlinx.coroutines.flow.Flow
import property.PropertyDetails
import app.screenmodel.ScreenModelOwner
import tracking.TrackingEvent
import ui.action.UiAction

/**
 * Actions come in through ActionHandler; state, property details and string-keyed tracking
 * parameters go out as flows.
 */
interface PropertyScreenStore : ActionHandler<PropertyScreenAction>, ScreenModelOwner {
    val propertyInfoFlow: Flow<PropertyDetails>
    val stateFlow: Flow<UiAction>
    val navigator: AnalyticsEvent
    val trackingParamsFlow: Flow<Map<String, String>>
    val screenConfig: TrackingEvent
}
