package chi.mobile.feature.booking.screen

import analytics3.LocalAnalytics
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.confirmation.ConfirmationScreenModel

/**
 * Forwards the analytics events the confirmation screen model emits to the tracker of the
 * enclosing AnalyticsScope: the event's properties go into the context first, so the event is
 * logged with them. With no tracker in the composition the events are dropped.
 */
@Composable
internal fun ConfirmationScreenEffects(screenModel: ConfirmationScreenModel) {
    val analytics = LocalAnalytics.current

    LaunchedEffect(screenModel, analytics) {
        screenModel.analytics.collect { event ->
            analytics?.setProperties(event.properties)
            analytics?.logEvent(event.eventName)
        }
    }
}
