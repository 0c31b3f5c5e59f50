/*
 * Screen model contract that handles RoomSelection actions and exposes header state, one-off UI
 * events, extras and price rows.
 */
package app.roomdetail

import analytics.AnalyticsEvent
import app.mvi.ActionHandler
import app.resources4.FormattedText
import app.resources4.Icon2
import app.screenmodel.ScreenModelOwner
import kotlinx.coroutines.flow.Flow
import ui.action.UiAction

interface RoomSearchState : ActionHandler<RoomSelection>, ScreenModelOwner {
    val uiEvents: Flow<UiAction>
    val trackingData: AnalyticsEvent?
    val uiState: Flow<HotelHeaderState>
    val extras: Flow<Map<String, Any?>?>
    /**
     * Each row pairs an icon with text that may be null.
     */
    val priceBreakdown: List<Pair<Icon2, FormattedText?>>
}
