/*
 * Contract for the screen's model: it accepts RecentlyViewedAction inputs, emits one-off
 * RecentlyViewedEvent values, and exposes its current state as a StateFlow.
 */
package chi.mobile.feature.search.recentlyviewed

import app.mvi.ActionHandler
import app.mvi.EventSource
import cafe.adriel.voyager.core.model.ScreenModel
import kotlinx.coroutines.flow.StateFlow

interface RecentlyViewedHotelsScreenModel :
    ActionHandler<RecentlyViewedAction>,
    EventSource<RecentlyViewedEvent>,
    ScreenModel {

    val state: StateFlow<RecentlyViewedHotelsState>
}
