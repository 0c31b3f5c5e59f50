/*
 * Holds two composables for the confirmation screen. ConfirmationScreenEffects collects the screen
 * model's analytics flow and runs three keyed effects, each sending its own kind of event to one
 * tracker. ConfirmationHeading draws the confirmed guest's greeting, message and email note, plus
 * a share button that hands the tap back to the caller.
 */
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
import com.drabenix.android.util.braze.BrazeSdk
import chi.mobile.design.PrimaryButton
import app.ui.text2.Text
import analytics3.LocalAnalytics
import app.confirmation.ConfirmationScreenModel
import app.confirmation.BookingState
import app.booking.analytics.AnalyticsData
import ui.displaytext.DisplayText
import tracking.EventSink
import logging.Logger
import app.design.modifier.screenPaddingAll
import org.koin.compose.koinInject
import resources.Strings
import theme.AppTheme

// Forwards the analytics events emitted by the screen model to Braze, Kochava and the analytics tracker.
@Composable
internal fun ConfirmationScreenEffects(screenModel: ConfirmationScreenModel) {
    // The tracker may be null; the analytics effect below then skips both of its calls through the
    // safe-call operator.
    val analyticsTracker = LocalAnalytics.current
    val kochavaTracker: EventSink = koinInject()
    val brazeTracker: BrazeSdk = koinInject()

    // Until the model emits, the default AnalyticsData is used, so nothing is logged
    // before the first emission unless its defaults carry events.
    val analytics by screenModel.analytics.collectAsState(initial = AnalyticsData())

    // The effect is keyed on the Braze event, so it reruns only when that event changes. An
    // emission that repeats an equal event logs nothing new, and a null event leaves the block
    // without logging.
    LaunchedEffect(analytics.thirdPartyAnalyticsTagEvent) {
        val event = analytics.thirdPartyAnalyticsTagEvent
        if (event != null) {
            Logger.log("Checkout - Braze", "Logging event: $event")
            brazeTracker.logEventWithProperties(event.eventName, event.eventData)
        }
    }

    LaunchedEffect(analytics.trackingEvent) {
        val event = analytics.trackingEvent
        if (event != null) {
            Logger.log("Checkout - Kochava", "Logging event: $event")
            kochavaTracker.handle(event)
        }
    }

    // This effect follows the same rule as the two above: it reruns only when analyticsEvent
    // changes, and it returns early on null.
    LaunchedEffect(analytics.analyticsEvent) {
        val event = analytics.analyticsEvent ?: return@LaunchedEffect
        analyticsTracker?.setProperties(event.properties)
        analyticsTracker?.logEvent(event.eventName)
    }
}

/**
 * Keeps no state of its own: all text comes from the Confirmed state, and the share tap goes to
 * onClickShare.
 */
@Composable
internal fun ConfirmationHeading(
    state: BookingState.Confirmed,
    onClickShare: () -> Unit
) {
    Column(
        modifier = Modifier.screenPaddingAll(),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The title resource is formatted with the guest's first name, and the details line below
        // fills in the email address the same way.
        Text(
            text = DisplayText.resource(Strings.confirmationTitle, state.guestFirstName),
            style = AppTheme.typography.headline
        )
        Text(
            text = state.guestMessage,
            style = AppTheme.typography.body
        )
        Text(
            text = DisplayText.resource(Strings.confirmationDetails, state.guestEmailAddress)
        )
        PrimaryButton(
            onClick = onClickShare,
            modifier = Modifier.padding(vertical = 8.dp)
        ) {
            Text(text = DisplayText.resource(Strings.share))
        }
    }
}
