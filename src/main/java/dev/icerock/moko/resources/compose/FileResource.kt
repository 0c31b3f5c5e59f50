/*
 * Exposes a file resource's text to Compose as state that starts as null and holds the file's text
 * once it has been read.
 */
package dev.icerock.moko.resources.compose

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.produceState
import androidx.compose.ui.platform.LocalContext
import dev.icerock.moko.resources.FileResource

@Composable
public fun FileResource.readTextAsState(): State<String?> {
    val context: Context = LocalContext.current
    // Keyed on the resource and the context, so a change to either restarts the producer and the
    // file is read again.
    return produceState<String?>(initialValue = null, this, context) {
        value = readText(context)
    }
}
