/*
 * Creates, checks and deletes named files inside the widget directory given by resolveFile, and
 * opens raw app resources as streams.
 */
package app.platform

import android.content.Context
import java.io.FileOutputStream
import java.io.InputStream

class FileStore(private val context: Context) {
    fun delete(name: String) {
        context.resolveFile(name).delete()
    }

    fun exists(name: String): Boolean = context.resolveFile(name).exists()

    fun openRawResource(resourceId: Int): InputStream = context.resources.openRawResource(resourceId)

    /**
     * Copies in 1024-byte chunks and closes both streams. Any exception, including a failed open,
     * yields false instead of propagating.
     */
    fun writeToFile(name: String, input: InputStream): Boolean = try
    {
        FileOutputStream(context.resolveFile(name)).use { output ->
            input.use {
                it.copyTo(output, 1024)
            }
        }
        true
    }
    catch(e: Exception)
    {
        false
    }
}
