/*
 * Adds bot-manager sensor data to outgoing OkHttp requests and turns bot-manager denials into
 * exceptions that are also recorded in Crashlytics. In intercept, a request whose path needs
 * sensor data gets the header through attachSensorData. If no data comes, that is reported and the
 * request still goes out. Debug builds then add flag-driven override headers before the request
 * proceeds. A 403 whose Server header is AkamaiGHost is parsed for its reference number, recorded
 * and thrown. Other responses return unchanged. Endpoint names for messages come from the
 * companion map, a checkout regex, or else plain "METHOD path".
 */
package com.drabenix.support.botman.interceptor

import android.text.Html
import security.sensor.SensorDataProvider
import chi.common.utility.isNotEmpty
import com.drabenix.androidcommon.util.CollectionUtils
import com.drabenix.androidcommon.util.FeatureFlags
import com.drabenix.androidcommon.util.Logger2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.util.regex.Pattern

class SecurityInterceptor internal constructor(
    private val debugBuild: Boolean,
    private val botManager: SensorDataProvider,
    private val firebaseCrashlytics: FirebaseCrashlytics
) : Interceptor {

    class BotManagerDenialException(message: String, private val referenceNumber: String?) : IOException(message)
    class NoSensorDataException(message: String) : RuntimeException(message)

    // Extracts the reference number from Akamai's denial page
    private val referencePattern = Pattern.compile("^Reference #(.*) $", Pattern.MULTILINE)

    companion object {
        // Readable endpoint names, keyed by HTTP method and then by path
        private val endpointNames: Map<String, Map<String, String>> = CollectionUtils.mapOf(
            "POST", CollectionUtils.mapOf<String, String>(
                "/webapi/user-account", "Enroll CP Member",
                "/webapi/user-account/login", "Login",
                "/webapi/user-account/create-online-profile", "Create Online Profile",
                "/webapi/user-account/forgot-password", "Forgot Password"
            )
        )
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        Logger2.debug("SecurityInterceptor", "Handling Request: ${request.method} ${request.url}")

        val requestBuilder: Request.Builder = chain.request().newBuilder()

        // Missing sensor data is only reported, and the request is still sent without the header.
        if (requiresSensorData(request) && !attachSensorData(requestBuilder)) {
            reportMissingSensorData(requestBuilder.build())
        }

        if (debugBuild) {
            applyOverrideHeaders(requestBuilder)
        }

        val newRequest: Request = requestBuilder.build()
        val response = chain.proceed(newRequest)

        // Any other 403, or a 403 from a different server, is returned to the caller as a normal
        // response.
        if (response.code == 403 && "AkamaiGHost".equals(response.header("Server"), ignoreCase = true)) {
            Logger2.debug("SecurityInterceptor", "Got 403 from Akamai")
            val exception = buildDenialException(response)

            // Recorded before the throw, because the thrown IOException may be swallowed or
            // retried further up the OkHttp chain.
            reportDenial(exception) // record it w/ crashlytics

            throw exception
        }

        return response
    }

    /**
     * Only changes the log text, marking a value that matches the previous request's value as
     * stale.
     */
    private var lastSensorData: String? = null

    /**
     * Each empty result costs one attempt plus a 100 ms sleep, so three empty results return false
     * after about 300 ms. The first non-empty value is attached at once.
     */
    private fun attachSensorData(requestBuilder: Request.Builder): Boolean {
        var attempts = 0

        while (attempts < 3) {
            val sensorData = botManager.fetchSensorData()

            if ("" == sensorData) {
                try {
                    Thread.sleep(100)
                } catch (e: InterruptedException) {
                    // Restores the interrupt flag that sleep cleared, so callers can still see the
                    // interruption.
                    Thread.currentThread().interrupt()
                }

                Logger2.debug("SecurityInterceptor", "Retry Sensor Data")
                attempts++

                continue
            }

            if (sensorData == lastSensorData) {
                Logger2.debug("SecurityInterceptor", "Stale Sensor Data: $sensorData")
            } else {
                Logger2.debug("SecurityInterceptor", "Sensor Data: $sensorData")
            }

            requestBuilder.header("X-acf-sensor-data", sensorData)
            lastSensorData = sensorData

            return true
        }

        return false
    }

    private fun applyOverrideHeaders(request: Request.Builder) {
        if (FeatureFlags.getFlag(FeatureFlags.Feature.AKAMAI_BOT_MANAGER_FORCE_DENY)) {
            // The header is added only for endpoints that lookupEndpointName can name. For
            // example, POST /webapi/user-account/login gets it, but a GET to the same path does
            // not.
            val endpointName = lookupEndpointName(request.build().method, request.build().url.encodedPath)

            if (endpointName != null) {
                request.header("ch_force_deny", "true")
            }
        }

        if (FeatureFlags.getFlag(FeatureFlags.Feature.AKAMAI_BOT_MANAGER_IGNORE_WHITE_LIST)) {
            request.header("ch_ignore_whitelist", "true")
        }
    }

    private fun buildDenialException(response: Response): BotManagerDenialException {
        val endpointName = describeEndpoint(response.request.method, response.request.url.encodedPath)
        var referenceNumber: String? = null

        val body = response.body
        if (body != null) {
            // Reading string() uses up the body. Rendering the HTML to text gives the pattern
            // plain lines to match.
            val text = Html.fromHtml(body.string(), Html.FROM_HTML_MODE_LEGACY)?.toString().orEmpty()
            val matcher = referencePattern.matcher(text)

            if (matcher.find()) {
                referenceNumber = matcher.group(1)?.toString()
            }
        }

        // For example, "Login:ABC" when a reference was found, or just "Login" when none was.
        val message = if  (isNotEmpty(referenceNumber)) "$endpointName:$referenceNumber" else endpointName

        return BotManagerDenialException(message, referenceNumber)
    }

    private fun describeEndpoint(method : String, endpoint: String): String {
        val endpointName = lookupEndpointName(method, endpoint)

        if (endpointName != null) {
            return endpointName
        }

        // Fallback such as "GET /webapi/cart" for paths with no readable name.
        return String.format("%1\$s %2\$s", method, endpoint)
    }

    private fun lookupEndpointName(method: String, endpoint: String): String? {
        if (endpointNames[method]?.containsKey(endpoint) == true) {
            return endpointNames[method]?.get(endpoint)
        }

        // Matches "/webapi/checkout/abc" and "/webapi/checkout/abc/", but not
        // "/webapi/checkout/abc/items".
        if ("POST".equals(method, true) && Regex("^/webapi/checkout/[^/]+/?$").matches(endpoint)) {
            return "Complete Checkout"
        }

        return null
    }

    private fun requiresSensorData(request: Request) : Boolean {
        // Case-sensitive substring test, so any path containing "/webapi/value" anywhere skips
        // sensor data.
        return !request.url.encodedPath.contains("/webapi/value", false)
    }

    private fun reportMissingSensorData(request: Request) {
        reportNoSensorData(describeEndpoint(request.method, request.url.encodedPath))
    }

    fun reportDenial(exception: BotManagerDenialException) {
        firebaseCrashlytics.recordException(exception)
    }

    fun reportNoSensorData(endpointName: String) {
        firebaseCrashlytics.recordException(NoSensorDataException(endpointName))
    }
}
