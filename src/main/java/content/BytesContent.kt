/*
 * Serves a fixed byte array as the body, and reports its size as the content length.
 */
package content

import http.HttpStatus
import http.MediaType

class BytesContent(
    private val bytes: ByteArray,
    override val contentType: MediaType? = null,
    override val status: HttpStatus? = null
) : OutgoingContent.ByteArrayContent() {
    override val contentLength: Long
        get() = bytes.size.toLong()

    override fun getBytes(): ByteArray = bytes
}
