/*
 * Maps file names into a fixed widget subfolder under the app's private files directory.
 */
package app.platform

import android.content.Context
import java.io.File

internal fun Context.resolveFile(name: String) = File(widgetDirectory(), name)

private fun Context.widgetDirectory(): File {
    // mkdir is called on every lookup, and its result is ignored when the folder already exists.
    return File(filesDir, "rokt_widget").also { it.mkdir() }
}
