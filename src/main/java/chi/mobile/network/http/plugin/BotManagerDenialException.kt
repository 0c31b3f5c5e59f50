/*
 * An IOException that carries the endpoint label and an optional Akamai reference from a denial
 * response.
 */
package chi.mobile.network.http.plugin

import java.io.IOException

class BotManagerDenialException(
    message: String,
    private val referenceNumber: String?
) : IOException(message)
