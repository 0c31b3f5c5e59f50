/*
 * Copies a ByteBuffer's bytes into an okio Buffer and hands them to the decoder as an image source
 * from memory, with no MIME type supplied.
 */
package imageloader

import coil.ImageLoader
import coil.decode.DataSource
import coil.decode.ImageSource
import coil.request.Options
import okio.Buffer
import java.nio.ByteBuffer

/**
 * Fetches data from a [ByteBuffer].
 *
 * #Note# the [ByteBuffer] position is reset to 0 after reading from it.
 */
class ByteBufferFetcher(
    private val buffer: ByteBuffer,
    private val options: Options
) : Fetcher {
    override suspend fun fetch(): FetchResult {
        val source = try {
            // Writing drains the ByteBuffer from its current position to its limit and advances
            // the position.
            Buffer().apply { write(buffer) }
        } finally {
            // Runs even if the copy throws, and sets the position to 0 rather than to where it
            // started, so a buffer handed in at position 4 ends at 0.
            buffer.position(0)
        }
        return SourceResult(
            source = ImageSource(
                source,
                options.context),
            mimeType = null,
            dataSource = DataSource.MEMORY
        )
    }

    class ByteBufferFactory : Fetcher.Factory<ByteBuffer> {
        override fun create(
                data: ByteBuffer,
                options: Options,
                imageLoader: ImageLoader
        ): Fetcher {
            return ByteBufferFetcher(
                data,
                options
            )
        }
    }
}
