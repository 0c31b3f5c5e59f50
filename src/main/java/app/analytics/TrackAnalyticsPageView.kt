package app.analytics

import analytics.AnalyticsProvider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.launch

/**
 * Track page view with the specified [registryKey] using [AnalyticsTracker].
 * @param registryKey The key of the [AnalyticsTracker] to be used for view tracking.
 * @param pageName The page name to use.
 * @param analyticsData The analytics data to be sent.
 */
@Composable
fun TrackAnalyticsPageView(registryKey: String, pageName: String, analyticsData: Map<String, Any>) {

    val coroutineScope = rememberCoroutineScope()

    val analyticsTracker = AnalyticsProvider.tracker(registryKey)

    // Reruns only when analyticsData changes. A new pageName or registryKey alone does not resend.
    LaunchedEffect(analyticsData) {
        coroutineScope.launch {
            // Nothing is sent when no tracker is registered for registryKey.
            analyticsTracker?.let {

                // Merged before the page view so this data goes out with it.
                it.putAllContext(data = analyticsData)

                it.trackPageView(pageName = pageName)

            }
        }
    }
}
