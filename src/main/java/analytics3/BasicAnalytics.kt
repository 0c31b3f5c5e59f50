/*
 * Forwards AnalyticsTracker calls to a Tracker2, sending one shared map of string context values
 * with each page, page view and action call. Context setters turn values into strings, so context
 * should be set before the call it belongs to.
 */
package analytics3

import analytics.AnalyticsTracker
import app.tracking.Tracker2

class BasicAnalytics(
    private val adobeAnalytics: Tracker2
) : AnalyticsTracker{

    private val contextData: MutableMap<String, String> = mutableMapOf()

    override fun trackScreen(value: String) {
        adobeAnalytics.setSessionId(value)
    }

    override suspend fun trackPage(pageName: String) {
        adobeAnalytics.trackState(pageName, contextData)
    }

    override suspend fun trackPageView(pageName: String) {
        adobeAnalytics.trackPage(pageName, contextData)
    }

    override suspend fun trackAction(action: String) {
        adobeAnalytics.trackAction(action, contextData)
    }

    override suspend fun putAllContext(data: Map<String, Any>) {
        data.forEach { (key, value) ->
            putContextValue(key, value)
        }
    }

    override suspend fun replaceAllContext(data: Map<String, Any>) {
        // Clearing first drops any earlier keys absent from data, whereas putAllContext keeps
        // them.
        contextData.clear()
        data.forEach { (key, value) ->
            putContextValue(key, value)
        }
    }

    override suspend fun putContextValue(key: String, data: Any) {
        // Collections are joined with pipes, so listOf(1, 2) is stored as "1|2".
        contextData[key] = when(data) {
            is String -> data
            is Collection<*> -> data.joinToString("|") { it.toString() }
            else -> data.toString()
        }
    }
}
