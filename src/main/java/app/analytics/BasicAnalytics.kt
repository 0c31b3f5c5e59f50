/*
 * Keeps page data as strings and passes it to the Tracker2 with each page view and action. putAll
 * and putValue add or overwrite keys, while replaceAll clears first, so data set earlier goes out
 * with every later call until it is cleared.
 */
package app.analytics

import app.analytics.api.AnalyticsTracker
import app.tracking.Tracker2

/**
 * The implementation of the analytics tracker.
 * This implementation sends data to adobe omniture.
 */
class BasicAnalytics(
    private val adobeAnalytics: Tracker2
) : AnalyticsTracker {

    private val pageData: MutableMap<String, String> = mutableMapOf()

    private fun stringify(data: Any?): String {
        return data.toString()
    }

    override fun trackState(value: String) {
        // The value goes to setSessionId, while page tracking happens in trackPageView.
        adobeAnalytics.setSessionId(value)
    }

    override suspend fun trackPageView(pageName: String) {
        adobeAnalytics.trackState(pageName, pageData)
    }

    override suspend fun putAll(data: Map<String, Any>) {
        data.forEach { (key, value) -> putValue(key, value) }
    }

    override suspend fun replaceAll(data: Map<String, Any>) {
        // Clearing first drops any key that is absent from data.
        pageData.clear()
        data.forEach { (key, value) -> putValue(key, value) }
    }

    override suspend fun onPageStart(pageName: String) {
        //no-op
    }

    override suspend fun trackAction(action: String) {
        adobeAnalytics.trackAction(action, pageData)
    }

    override suspend fun putValue(key: String, data: Any) {

        val value: String = when (data) {
            is String -> data
            is Collection<*> -> {
                // Collection items are joined with bars, so listOf(1, "a") becomes "1|a".
                data.joinToString(separator = "|") { stringify(data = it) }
            }
            else -> stringify(data = data)

        }
        pageData[key] = value
    }
}
