/*
 * Reads a raw resource's whole contents as one string on the caller's thread, closing the reader
 * afterwards.
 */
package app.resources4

import android.content.Context
import java.io.BufferedReader
import java.io.InputStreamReader

class RawResourceReader(
    private val rawResId: Int,
) {
    fun readRawText(context: Context): String {
        val reader = BufferedReader(InputStreamReader(context.resources.openRawResource(rawResId)))
        return reader.use { it.readText() }
    }
}
