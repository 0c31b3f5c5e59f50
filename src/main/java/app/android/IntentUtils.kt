package app.android

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager

/**
 * Lightweight Android-context helpers.
 */

/** Whether [intent] resolves to at least one installed app. */
fun canHandleIntent(context: Context, intent: Intent): Boolean {
    // MATCH_DEFAULT_ONLY keeps only activities accepting CATEGORY_DEFAULT, which implicit
    // startActivity calls need.
    val matchingActivities = context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
    return matchingActivities.isNotEmpty()
}

/** Walks the [Context] wrapper chain to find the hosting [Activity], if any. */
fun Context.findActivity(): Activity? {
    var current = this
    while (current is ContextWrapper) {
        if (current is Activity) return current
        // An application or service context has no Activity at the end of the chain, so this
        // returns null.
        current = current.baseContext
    }
    return null
}
