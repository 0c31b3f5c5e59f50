package app.telemetry

import net.rentarex.UrlConfig
import java.util.concurrent.TimeUnit

/**
 * Token lifetimes and the fingerprint URL of a domain.
 */
internal object TokenTiming {
    val TIME_UNIT: TimeUnit = TimeUnit.MILLISECONDS

    /**
     * Lifetime used when the server sends none.
     */
    const val DEFAULT_LIFETIME_MS = 300000L

    /**
     * Time left until [token] expires, in ms; its whole lifetime while no expiry timestamp is set.
     */
    fun expiryOf(token: ClientToken): Long {
        if (token.expiryTimestamp == 0L) return token.expiry ?: DEFAULT_LIFETIME_MS
        return (token.expiryTimestamp - System.currentTimeMillis()).coerceAtLeast(0L)
    }

    /**
     * Time left until the data's token expires, in ms; the default lifetime when there is no token.
     */
    fun lifetimeOf(domainData: DomainData?): Long =
        domainData?.clientToken?.let { expiryOf(it) } ?: DEFAULT_LIFETIME_MS

    /**
     * The whole lifetime of the data's token: a stored token whose time left is longer than this
     * is not trusted.
     */
    fun refreshThreshold(domainData: DomainData): Long =
        domainData.clientToken?.expiry ?: DEFAULT_LIFETIME_MS

    /**
     * The base URL (scheme, domain and port) of the config for [domain], or of the first config.
     */
    fun buildUrl(domain: String, configs: Array<UrlConfig>): String? {
        val config = configs.firstOrNull { it.domain.equals(domain, ignoreCase = true) } ?: configs.firstOrNull()
        return config?.validUrl
    }
}
