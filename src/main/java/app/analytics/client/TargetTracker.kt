/*
 * Tracking contract: a user id, the current page name, and suspending page, state and action calls
 * with context maps.
 */
package app.analytics.client

interface TargetTracker {
    fun setUserId(userId: String)
    fun getCurrentPage(): String
    suspend fun trackPage(pageName: String, contextData: Map<String, String>)
    suspend fun trackState(state: String, contextData: Map<String, String>)
    suspend fun trackAction(action: String, contextData: Map<String, String>)
}
