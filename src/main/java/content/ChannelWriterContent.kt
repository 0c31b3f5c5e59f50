/*
 * Streams a body by running the given lambda against the output channel. The content length is
 * left unknown unless one is given.
 */
package content

import http.HttpStatus
import http.MediaType
import io.ktor.utils.io.ByteWriteChannel

class ChannelWriterContent(
    private val body: suspend ByteWriteChannel.() -> Unit,
    override val contentType: MediaType?,
    override val status: HttpStatus? = null,
    override val contentLength: Long? = null,
) : OutgoingContent.WriteChannelContent() {
    override suspend fun writeTo(channel: ByteWriteChannel) {
        channel.body()
    }
}
