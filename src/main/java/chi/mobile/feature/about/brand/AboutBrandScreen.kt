package chi.mobile.feature.about.brand

import analytics.AnalyticsTracker
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import brand.BrandEvent

@Composable
private fun AnalyticsHandler(
    analyticsTracker: AnalyticsTracker,
    screenName: String,
) = LaunchedEffect(analyticsTracker) {
    // Tracks once per entry into composition; reruns only if the tracker instance changes.
    analyticsTracker.trackScreen(screenName)
}

@Composable
private fun EventHandler(
    brandStore: BrandStore,
    onEvent: () -> Unit,
) = LaunchedEffect(Unit) {
    // Keyed on Unit, so collection is never restarted while composed.
    brandStore.events.collect { event ->
        when (event) {
            is BrandEvent.Close -> onEvent()
        }
    }
}
