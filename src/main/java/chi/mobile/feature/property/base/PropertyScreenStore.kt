/*
 * Defines the contract for a property screen store. It accepts PropertyScreenAction through
 * ActionHandler and exposes screen state and UI effects as flows, along with optional analytics
 * and tracking data.
 */
package chi.mobile.feature.property.base

import app.mvi.ActionHandler
import analytics.AnalyticsEvent
import kotlinx.coroutines.flow.Flow
import hotel.property.PropertyScreenState
import app.screenmodel.ScreenModelOwner
import tracking.TrackingEvent
import ui.action.UiAction

interface PropertyScreenStore : ActionHandler<PropertyScreenAction>, ScreenModelOwner {
    val state: Flow<PropertyScreenState>
    val effects: Flow<UiAction>
    val header: AnalyticsEvent?
    val trackingData: Flow<Map<String, String>>
    val searchBar: TrackingEvent?
}
