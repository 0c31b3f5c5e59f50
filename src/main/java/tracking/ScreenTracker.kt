package tracking

import analytics.AnalyticsTracker

/**
 * The tracker a screen registers for its module: calls go on to [tracker], and the screen's latest
 * tracking data stands as the context sent with them.
 */
class ScreenTracker(private val tracker: AnalyticsTracker) : AnalyticsTracker by tracker {

    suspend fun update(data: Map<String, String>) {
        tracker.replaceAllContext(data)
    }
}
