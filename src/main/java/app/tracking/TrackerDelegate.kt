/*
 * Adapts a TargetTracker to Tracker2. The session id goes to setUserId. Each page, state and
 * action report is forwarded under the same name with a context map cleaned of null values.
 * getSessionId instead returns the tracker's getCurrentPage.
 */
package app.tracking

import app.analytics.client.TargetTracker

internal class TrackerDelegate(private val caller: TargetTracker) : Tracker2 {
    override fun setSessionId(sessionId: String) {
        caller.setUserId(sessionId)
    }

    override fun getSessionId(): String = caller.getCurrentPage()

    /**
     * For example, a context of "a" to "1" and "b" to null reaches the tracker as just "a" to "1".
     */
    override suspend fun trackPage(pageName: String, contextData: Map<String, String?>) {
        caller.trackPage(pageName, contextData.withoutNullValues())
    }

    override suspend fun trackState(state: String, contextData: Map<String, String?>) {
        caller.trackState(state, contextData.withoutNullValues())
    }

    override suspend fun trackAction(action: String, contextData: Map<String, String?>) {
        caller.trackAction(action, contextData.withoutNullValues())
    }

    /**
     * The target tracker takes only present values, so entries whose value is null are left out.
     */
    private fun Map<String, String?>.withoutNullValues(): Map<String, String> =
        mapNotNull { (key, value) -> value?.let { key to it } }.toMap()
}
