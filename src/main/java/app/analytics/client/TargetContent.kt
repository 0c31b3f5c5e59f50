/*
 * Contract for keyed remote content: prefetch loads it, then getters read it.
 */
package app.analytics.client

/**
 * Interface for content retrieval.
 */
interface TargetContent {
    fun getString(key: String): String?
    fun getBooleanValue(key: String): Boolean?
    suspend fun prefetch()
    fun isInitialized(): Boolean
}
