package analytics

import tracking.AnalyticsPayload

/**
 * One analytics back end. Implementations override the members their back end takes: an event
 * tracker (Kochava) takes named events, a page tracker (Adobe) takes screens, pages, actions and
 * the context data sent with them. What a back end does not take is ignored.
 */
interface AnalyticsTracker {

    /** A named event, with its payload when there is one. */
    fun track(eventName: String, eventData: AnalyticsPayload? = null) {
    }

    fun trackEvent(eventName: String) {
        track(eventName)
    }

    fun logEvent(eventName: String) {
        track(eventName)
    }

    /** The screen now shown. */
    fun trackScreen(event: String) {
    }

    fun trackScreenView(screenName: String) {
        trackScreen(screenName)
    }

    fun logScreen(screenName: String) {
        trackScreen(screenName)
    }

    suspend fun trackPage(pageName: String) {
    }

    suspend fun trackPageView(pageName: String) {
    }

    suspend fun trackAction(action: String) {
    }

    /** Adds to or overwrites the context data sent with every later call. */
    suspend fun putContextValue(key: String, data: Any) {
    }

    suspend fun putAllContext(data: Map<String, Any>) {
        data.forEach { (key, value) -> putContextValue(key, value) }
    }

    /** Replaces the context data: keys absent from data are dropped. */
    suspend fun replaceAllContext(data: Map<String, Any>) {
        putAllContext(data)
    }

    suspend fun setProperty(key: String, value: Any) {
        putContextValue(key, value)
    }

    suspend fun setProperties(properties: Map<String, Any>) {
        putAllContext(properties)
    }

    /** The event's data goes into the context, so the next screen or action carries it. */
    suspend fun trackEvent(data: Map<String, String>) {
        putAllContext(data)
    }
}
