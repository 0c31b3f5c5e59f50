package util

import java.net.URI

/**
 * Link helpers of the web views.
 */
object ReservationStatusChecks {
    /** A link as the action handler opens it: relative links are read against the page's base URL. */
    fun resolveUrl(url: String, baseUrl: String?): String =
        if (baseUrl == null) url else URI(baseUrl).resolve(url).toString()
}
