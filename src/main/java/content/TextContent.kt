/*
 * Sends text as a byte array body, encoded once when the object is built.
 */
package content

import io.ktor.http.HttpStatusCode
import io.ktor.http.ContentType
import io.ktor.http.charset

class TextContent(
    private val text: String,
    override val contentType: ContentType,
    override val status: HttpStatusCode? = null
) : OutgoingContent.ByteArrayContent() {
    /**
     * Uses the content type's charset, or UTF-8 if it has none. The length therefore counts
     * encoded bytes, not characters.
     */
    private val bytes: ByteArray = text.toByteArray(
        contentType.charset() ?: Charsets.UTF_8

    )

    override val contentLength: Long get() = bytes.size.toLong()

    override fun getBytes(): ByteArray = bytes

    override fun toString(): String {
        // Shows at most the first 30 characters of the text.
        return "TextContent[$contentType] \"${text.take(30)}\""
    }
}
