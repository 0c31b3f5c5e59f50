package chi.mobile.feature.tellenix.application

import android.content.Context
import androidx.core.content.ContextCompat

/** Runs [block] on the main thread of [context]'s application, after the current work there. */
internal fun runOnMainThread(context: Context, block: () -> Unit) {
    ContextCompat.getMainExecutor(context).execute(block)
}
