package app.telemetry

import net.rentarex.UrlConfig
import java.io.Serializable

/**
 * The session's data for one protected domain: the user agent, the client token and the config
 * it was fetched for. It is written to the file "a.txt" with Java serialization (TokenStorage).
 */
class DomainData(
    val domain: String,
    var userAgent: String?,
    var clientToken: ClientToken? = null,
    var config: UrlConfig? = null,
) : Serializable {

    /**
     * True once a token has been received for the current client token.
     */
    var tokenReady: Boolean = false

    fun domainName(): String = domain

    /**
     * The client token while it is ready and not expired, else null.
     */
    fun activeToken(): ClientToken? {
        val token = clientToken ?: return null
        if (!tokenReady || token.expiryTimestamp <= System.currentTimeMillis()) return null
        return token
    }

    /**
     * Moves the token's expiry timestamp to now plus its lifetime and marks the token ready.
     */
    fun extendExpiry() {
        clientToken?.let { it.expiryTimestamp = System.currentTimeMillis() + (it.expiry ?: TokenTiming.DEFAULT_LIFETIME_MS) }
        tokenReady = true
    }

    /**
     * Points the data at another config; the token is kept.
     */
    fun configure(urlConfig: UrlConfig) {
        config = urlConfig
    }

    override fun toString(): String =
        "DomainData{domain='$domain', tokenReady=$tokenReady, clientToken=$clientToken}"
}
