/*
 * Adds interceptor-supplied headers to each request that passes every filter, and reports each
 * response's status and headers back to the same interceptor. Both hooks do nothing while the
 * NorvoMex flag is off. The flag is checked on every call, so toggling it applies without
 * reinstalling.
 */
package chi.mobile.network.http.plugin

import app.attribution.FeatureFlag
import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.util.appendIfNameAbsent
import io.ktor.util.toMap

val NorvoMexPlugin = createClientPlugin("NorvoMex", ::NorvoMexConfig) {
    val interceptor = this.pluginConfig.shieldClient
    val filters = this.pluginConfig.filters
    val featureToggles = this.pluginConfig.featureToggles

    onRequest { request, body ->
        if (!featureToggles.isEnabled(FeatureFlag.NorvoMex)) {
            return@onRequest
        }

        val url = request.url.build()
        // Requests rejected by any filter get no shield headers; the filter list is empty by default
        if (!filters.all { it(url) }) {
            return@onRequest
        }

        val shieldHeaders = interceptor.fetchHeaders(
            url.toString(),
            request.method.value,
        )
        for ((key, value) in shieldHeaders) {
            // A header the request already carries wins, and the interceptor's value for that name
            // is dropped.
            request.headers.appendIfNameAbsent(key, value)
        }
    }

    onResponse { response ->
        if (!featureToggles.isEnabled(FeatureFlag.NorvoMex)) {
            return@onResponse
        }

        val statusCode = response.status.value
        val headers = response.headers.toMap()
            .mapValues { it.value.joinToString(separator = "\n") }
        interceptor.reportResponse(statusCode, headers)
    }
}
