package app.telemetry

import android.content.Context
import android.os.Build

/**
 * The headers the shield adds to a protected request, and the values read from its responses.
 */
internal object ClientHeaders {

    /**
     * The last token header handed out with a request; null until one was sent.
     */
    @Volatile
    var lastHeader: String? = null

    /**
     * Sent as x-kpsdk-r once a challenge handed one out.
     */
    @Volatile
    var challengeToken: String? = null

    /**
     * Headers for a protected request: the token of [domainData] (when it has one), the SDK
     * version, the device version (when a context is given) and the current hash.
     */
    fun createHeaders(context: Context?, domainData: DomainData?): Map<String, String> {
        val headers = HashMap<String, String>()
        val token = domainData?.clientToken?.ctoken
        if (!token.isNullOrEmpty()) {
            headers["x-kpsdk-ct"] = token
            lastHeader = token
        }
        headers["x-kpsdk-v"] = CommonUtils.versionTag()
        if (context != null) {
            headers["x-kpsdk-dv"] = deviceVersion(context)
        }
        headers["x-kpsdk-h"] = StatusTracker.hash
        challengeToken?.let { headers["x-kpsdk-r"] = it }
        return headers
    }

    /**
     * Parses a reinterrogation timeout in seconds into ms. A value that is no number is tried
     * decrypted with [token]; null when neither gives a number.
     */
    fun parse(value: String?, token: String?): Long? {
        if (value.isNullOrEmpty()) return null
        val seconds = value.toLongOrNull()
            ?: token?.takeIf { it.isNotEmpty() }?.let { XorCodec.decodeAndDecrypt(value, it)?.toLongOrNull() }
        return seconds?.times(1000L)
    }

    /**
     * The host app's version name, "" when it has none.
     */
    fun deviceVersion(context: Context): String =
        try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            ""
        }

    /**
     * Before API 23 a WebView reports no HTTP error status, so a missing response counts as -1
     * instead of a throttled 429.
     */
    fun isLegacy(): Boolean = Build.VERSION.SDK_INT < Build.VERSION_CODES.M
}
