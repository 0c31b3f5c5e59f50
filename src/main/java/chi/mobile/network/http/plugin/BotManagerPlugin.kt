package chi.mobile.network.http.plugin

import org.jsoup.Jsoup
import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode

/**
 * Ktor client plugin for Akamai Bot Manager integration.
 *
 * Adds the sensor data header to requests accepted by the configured filters and
 * turns Akamai denial responses into [BotManagerDenialException].
 */
val BotManagerPlugin = createClientPlugin("BotManager", ::BotManagerConfig) {
    // Both config values are read once at install; later config changes do not reach this client.
    val sensorDataCollector = pluginConfig.sensorDataCollector
    val sensorDataFilters = pluginConfig.sensorDataFilters

    onRequest { request, _ ->
        val url = request.url.build()
        val shouldCollectSensorData = sensorDataFilters.all { filter -> filter(url) }
        if (shouldCollectSensorData) {
            // The label is read on each matching request, not once at install.
            request.headers.append("X-acf-sensor-data", sensorDataCollector.label)
        }
    }

    onResponse { response ->
        val method = response.request.method
        val url = response.request.url.encodedPath
        val endpointLabel = buildLabel(method, url)

        // Check for bot manager denial (403 with AkamaiGHost)
        if (response.status == HttpStatusCode.Forbidden && response.headers.contains("Server", "AkamaiGHost")) {
            val body = Jsoup.parse(response.bodyAsText()).body().text()
            // The parsed text is one line, so the reference is the run of non-space characters
            // after the marker: "Reference #18.abc " yields "18.abc".
            val match = Regex("Reference #(\\S+)").find(body)
            val referenceNumber = match?.groups?.get(1)?.value
            // Only a non-empty reference is appended, e.g. "Login:18.abc"; otherwise just the
            // label.
            val message = if (referenceNumber.isNullOrEmpty()) {
                endpointLabel
            } else {
                "$endpointLabel:$referenceNumber"
            }
            throw BotManagerDenialException(message, referenceNumber)
        }
    }
}

private val endpointLabels = mapOf(
    HttpMethod.Post to mapOf(
        "/webapi/user-account" to "Enroll CP Member",
        "/webapi/user-account/login" to "Login",
        "/webapi/user-account/create-online-profile" to "Create Online Profile",
        "/webapi/user-account/forgot-password" to "Forgot Password"
    ),
)

/**
 * Returns a readable label for the request, falling back to "method endpoint".
 */
private fun buildLabel(method: HttpMethod, endpoint: String): String =
    findKnownLabel(method, endpoint) ?: "$method $endpoint"

private fun findKnownLabel(method: HttpMethod, endpoint: String): String? {
    val methodMap = endpointLabels[method]
    // Exact match on the encoded path, so a trailing slash misses the map.
    if (methodMap?.containsKey(endpoint) == true) {
        return methodMap[endpoint]
    }

    if (method == HttpMethod.Post) {
        // Matches one segment under /webapi/checkout/ with an optional trailing slash:
        // "/webapi/checkout/abc/" matches, "/webapi/checkout/abc/x" does not.
        if ("^/webapi/checkout/[^/]+/?$".toRegex().containsMatchIn(endpoint)) {
            return "Complete Checkout"
        }
    }

    return null
}
