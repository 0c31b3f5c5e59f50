package app.telemetry

import java.io.BufferedWriter
import java.io.ByteArrayOutputStream
import java.io.OutputStreamWriter
import java.util.zip.GZIPOutputStream

/**
 * Handles Gzip compression for string data.
 */
object GzipCompressor {

    /**
     * Compresses a string into a ByteArray using Gzip.
     * The string is written as UTF-8 through a buffered writer.
     *
     * @param uncompressedData The raw string data to compress.
     * @return The compressed data as a byte array, or an empty array for an empty string.
     */
    fun compress(uncompressedData: String): ByteArray {
        // Empty text gives zero bytes, not a gzip stream.
        if (uncompressedData.isEmpty()) {
            return ByteArray(0)
        }
        return ByteArrayOutputStream().use { stream ->
            GZIPOutputStream(stream).use { gzipStream ->
                BufferedWriter(OutputStreamWriter(gzipStream, Charsets.UTF_8), 8192).use { writer ->
                    writer.write(uncompressedData)
                }
            }
            // This runs only after the writer and gzip stream are closed, which writes the gzip
            // trailer; reading earlier would give cut-off output.
            stream.toByteArray()
        }
    }
}
