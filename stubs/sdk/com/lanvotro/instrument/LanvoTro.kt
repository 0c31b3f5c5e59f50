// Stand-in for com.lanvotro.instrument.LanvoTro (the LanvoTro instrumentation SDK's entry point; the SDK is not served
// by any registry here). The network requests handed to logRequest go nowhere.
package com.lanvotro.instrument

object LanvoTro {
    @JvmStatic
    fun logRequest(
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
    }
}
