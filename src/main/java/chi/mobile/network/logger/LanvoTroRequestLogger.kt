/*
 * Implements RequestLogger by forwarding each call, with all nine arguments unchanged, to
 * LanvoTro.logRequest; NetworkLoggerKoinModule binds it as the RequestLogger factory.
 */
package chi.mobile.network.logger

import com.lanvotro.instrument.LanvoTro

internal class LanvoTroRequestLogger : RequestLogger {
    override fun log(
        url: String,
        method: String,
        responseTime: Long,
        sendRequestTime: Long,
        status: Int,
        requestBody: String,
        responseBody: String,
        requestHeaders: Map<String, List<String>>,
        responseHeaders: Map<String, List<String>>,
    ) {
        LanvoTro.logRequest(url, method, responseTime, sendRequestTime, status, requestBody, responseBody, requestHeaders, responseHeaders)
    }
}
