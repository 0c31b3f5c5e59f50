package analytics3

import analytics.AnalyticsTracker
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentCompositeKeyHash
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import org.koin.compose.koinInject
import app.tracking.Tracker2

/**
 * This is null outside AnalyticsScope. Because it is static, changing the provided value
 * recomposes the whole provided content.
 */
val LocalAnalytics = staticCompositionLocalOf<AnalyticsTracker?> { null }

/**
 * Provides [analytics] to the UI through [LocalAnalytics] and passes it on to [content].
 */
@Composable
fun AnalyticsScope(
    id: String = compositionUniqueId(),
    analytics: AnalyticsTracker = rememberAnalytics(),
    content: @Composable (AnalyticsTracker) -> Unit,
) {
    CompositionLocalProvider(
        LocalAnalytics provides analytics
    ) {
        content(analytics)
    }
}

/**
 * Returns the hash of the current composition key as a base 36 string.
 */
@Composable
fun compositionUniqueId(): String {
    // The value is stable for the same position in the composition, so it survives recomposition.
    // For example, a hash of 35 gives "z".
    return currentCompositeKeyHash.toString(36)
}

@Composable
fun rememberAnalytics(
    adobeAnalytics: Tracker2 = koinInject(),
): BasicAnalytics {

    // remember without keys keeps one tracker and its context, and later adobeAnalytics arguments
    // are ignored.
    return remember { BasicAnalytics(adobeAnalytics) }
}
