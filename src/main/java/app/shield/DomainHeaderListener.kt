package app.shield

import okhttp3.Response

/**
 * Used to get headers to protect for a domain and to receive the response
 * of each network call.
 */
interface DomainHeaderListener {
    /**
     * Get headers to protect.
     * @param domainname The domain name.
     * @return The headers for the given domain.
     */
    @Deprecated("Deprecated.")
    fun getHeaders(domainname: String): Map<String, String>?

    /**
     * Deliver response for processing.
     * @param response The response of the network call.
     */
    fun onResponse(response: Response)
}
