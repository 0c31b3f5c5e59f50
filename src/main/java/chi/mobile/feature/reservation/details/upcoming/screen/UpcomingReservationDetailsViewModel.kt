/*
 * Contract for the upcoming reservation details screen model. It handles
 * UpcomingReservationDetailsAction values, exposes the ReservationState and UiAction values as
 * flows, and offers nullable request headers and analytics members.
 */
package chi.mobile.feature.reservation.details.upcoming.screen

import ui.action.UiAction
import cafe.adriel.voyager.core.model.ScreenModel
import kotlinx.coroutines.flow.Flow
import app.mvi.ActionHandler
import reservation.ReservationState
import analytics.AnalyticsTracker
import analytics.AnalyticsEvent
import tracking.TrackingEvent

interface UpcomingReservationDetailsViewModel :
    ActionHandler<UpcomingReservationDetailsAction>,
    ScreenModel {

    val headers: Map<String, String>?
    val detailsState: Flow<UiAction>
    val tripInfo: TrackingEvent?
    val reservation: AnalyticsEvent?
    val screenEventTracker: AnalyticsTracker?
    val uiModel: Flow<ReservationState>
}
