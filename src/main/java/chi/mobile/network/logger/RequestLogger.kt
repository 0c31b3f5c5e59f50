/*
 * Contract for recording one HTTP exchange: timestamps are passed as longs and headers as
 * name-to-values maps.
 */
package chi.mobile.network.logger

interface RequestLogger {
    fun log(
        url: String,
        method: String,
        responseTime: Long,
        sendRequestTime: Long,
        status: Int,
        requestBody: String,
        responseBody: String,
        requestHeaders: Map<String, List<String>>,
        responseHeaders: Map<String, List<String>>,
    )
}
