/*
 * Models an outgoing response body as one of five sealed kinds, and a consumer can handle each
 * kind in a when. Length, type and status default to null and headers default to empty.
 * DelegatingContent wraps another content and forwards those four properties to it.
 */
package content

import io.ktor.http.Headers
import io.ktor.http.HttpStatusCode
import io.ktor.http.ContentType
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.ByteWriteChannel

sealed class OutgoingContent {

    open val contentLength: Long? get() = null
    open val contentType: ContentType?  get() = null
    open val status: HttpStatusCode? get() = null
    open val headers: Headers get() = Headers.Empty

    abstract class WriteChannelContent : OutgoingContent() {
        abstract suspend fun writeTo(channel: ByteWriteChannel)
    }

    abstract class ReadChannelContent : OutgoingContent() {
        abstract fun readFrom(): ByteReadChannel
    }

    abstract class ByteArrayContent : OutgoingContent() {
        abstract fun getBytes(): ByteArray
    }

    abstract class NoContent : OutgoingContent()

    /**
     * Subclasses override only what they change. The four properties read the wrapped content on
     * each access, so they follow whatever it reports.
     */
    abstract class DelegatingContent protected constructor(delegate: OutgoingContent) : OutgoingContent() {
        /**
         * The wrapped content, given at construction; the forwarded properties read it.
         */
        private val delegate: OutgoingContent = delegate

        override val contentLength: Long?
        get() = delegate.contentLength

        override val contentType: ContentType?
        get() = delegate.contentType

        override val headers: Headers
        get() = delegate.headers

        override val status: HttpStatusCode?

        get() = delegate.status

        /**
         * Exposes the wrapped content so callers can unwrap nested layers, as isNoContent does.
         */
        fun delegate(): OutgoingContent = delegate

        abstract fun withDelegate(delegate: OutgoingContent): DelegatingContent
    }

}
