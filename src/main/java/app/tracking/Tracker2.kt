/*
 * Declares session id access and suspending page, state and action reports, whose context values
 * may be null.
 */
package app.tracking

interface Tracker2 {
    fun setSessionId(sessionId: String)
    fun getSessionId(): String
    suspend fun trackPage(pageName: String, contextData: Map<String, String?>)
    suspend fun trackState(state: String, contextData: Map<String, String?> = mapOf())
    suspend fun trackAction(action: String, contextData: Map<String, String?>)
}
