/*
 * Opens URLs through an ACTION_VIEW intent and builds time-suffixed names.
 */
package app.platform

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.ContextCompat

/**
 * Appends System.nanoTime(), so "font" becomes something like "font_123456789" and repeated calls
 * usually give different names.
 */
internal fun String.uniqueName(): String = "${this}_${System.nanoTime()}"

@SuppressLint("QueryPermissionsNeeded")
internal fun Context.openUrl(
    url: String,
    successCallback: (() -> Unit)?,
    errorCallback: (Throwable) -> Unit
) {
    // If no activity can handle the URL, startActivity throws, and only the error callback runs.
    try {
        ContextCompat.startActivity(
            this,
            Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(url)
            },
            null,
        )
        successCallback?.invoke()
    }
    catch (e: Exception) {
        errorCallback.invoke(e)
    }
}
