package chi.mobile.feature.booking.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import braze.BrazeTracker
import chi.mobile.design.PrimaryButton
import app.ui.text2.Text
import compositionlocals.LocalAnalyticsTracker
import confirmation.ConfirmationScreenModel
import confirmation.ConfirmationState
import confirmationanalytics.ConfirmationAnalytics
import ui.displaytext.DisplayText
import kochava.KochavaTracker
import logging.Logger
import app.design.modifier.screenPaddingAll
import org.koin.compose.koinInject
import resources.Strings
import theme.AppTheme

// Forwards the analytics events emitted by the screen model to Braze, Kochava and the analytics tracker.
@Composable
private fun BindAnalytics(screenModel: ConfirmationScreenModel) {
    val analyticsTracker = LocalAnalyticsTracker.current
    val kochavaTracker: KochavaTracker = koinInject()
    val brazeTracker: BrazeTracker = koinInject()

    // Until the model emits, the default ConfirmationAnalytics is used, so nothing is logged
    // before the first emission unless its defaults carry events.
    val analytics by screenModel.analytics.collectAsState(initial = ConfirmationAnalytics())

    // Keyed on the event, so each effect runs only when that event changes. An equal event emitted
    // again is not logged twice, and a change to null logs nothing.
    LaunchedEffect(analytics.brazeEvent) {
        val event = analytics.brazeEvent
        if (event != null) {
            Logger.log("Checkout - Braze", "Logging event: $event")
            brazeTracker.logEvent(event)
        }
    }

    LaunchedEffect(analytics.kochavaEvent) {
        val event = analytics.kochavaEvent
        if (event != null) {
            Logger.log("Checkout - Kochava", "Logging event: $event")
            kochavaTracker.logEvent(event)
        }
    }

    // With no tracker in the composition local, the event is dropped silently.
    LaunchedEffect(analytics.trackerEvent) {
        val event = analytics.trackerEvent ?: return@LaunchedEffect
        // User properties are set before the event name is logged, so the event is recorded with
        // them.
        analyticsTracker?.setUserProperties(event.properties)
        analyticsTracker?.logEvent(event.name)
    }
}

@Composable
fun ConfirmationHeading(
    state: ConfirmationState.Confirmed,
    onClickShare: () -> Unit
) {
    Column(
        modifier = Modifier.screenPaddingAll(),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(
            text = DisplayText.resource(Strings.confirmationTitle, state.title),
            style = AppTheme.typography.headline
        )
        Text(
            text = state.message,
            style = AppTheme.typography.body
        )
        Text(
            text = DisplayText.resource(Strings.confirmationDetails, state.details)
        )
        PrimaryButton(
            onClick = onClickShare,
            modifier = Modifier.padding(vertical = 8.dp)
        ) {
            Text(text = DisplayText.resource(Strings.share))
        }
    }
}
