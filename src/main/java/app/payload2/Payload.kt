/*
 * Payload is sealed, so it has exactly these three subclasses and a when over it can be
 * exhaustive. Each subclass keeps its constructor values private.
 */
package app.payload2

import app.coroutines.PendingValue
import content.BodyContent
import io.ktor.utils.io.e_2

sealed class Payload {
    class HeadersPayload(
        private val headers: PendingValue<Header>,
        private val body: e_2
    ) : Payload()
    class BodyPayload(
        private val body: BodyContent
    ) : Payload()
    class StreamPayload(
        private val body: BodyContent
    ) : Payload()
}
