/*
 * Declares a suspend-based contract for fetching request headers, reporting responses and setting
 * a user agent.
 */
package app.webrequest

interface RequestInterceptor {

    suspend fun fetchHeaders(url: String, method: String): Map<String, String>

    suspend fun reportResponse(code: Int, headers: Map<String, String>)

    fun configure(userAgent: String)
}
