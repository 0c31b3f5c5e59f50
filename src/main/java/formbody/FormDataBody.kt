/*
 * Encodes the form holder once, at construction, into fixed bytes labelled as UTF-8
 * form-urlencoded content.
 */
package formbody

import app.io.buffers.encodeToBytes
import content.ByteArrayContent
import http.FormBodyHolder
import http.MediaType
import http.encodeFormBody
import http.withCharset

class FormDataBody(private val formData: FormBodyHolder) : ByteArrayContent() {

    override val contentLength: Long
    override val contentType: MediaType
    override val bytes: ByteArray

    init {
        val text = encodeFormBody(formData)
        this.bytes = text.encodeToBytes()
        // The length is the byte count, not the text's character count.
        this.contentLength = this.bytes.size.toLong()
        this.contentType = withCharset(MediaType.Application.formUrlEncoded, Charsets.UTF_8)
    }
}
