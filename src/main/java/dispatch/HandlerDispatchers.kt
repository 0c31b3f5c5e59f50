/*
 * Builds Android handlers for a Looper and wraps them as HandlerDispatcher instances, including a
 * shared main-looper dispatcher.
 */
package dispatch

import android.os.Handler
import android.os.Looper
import android.view.Choreographer

/**
 * runCatching leaves main null if building the handler or its context throws.
 */
@JvmField
public val main: HandlerDispatcher? =
    runCatching { HandlerContext(Looper.getMainLooper().createHandler(true)) }.getOrNull()

@Volatile
private var choreographer: Choreographer? = null

public fun Looper.createHandler(async: Boolean): Handler {
    return when {
        async -> {
            // Handler.createAsync is reached through reflection
            // Versions without it get a plain handler
            try {
                // Only a missing method falls back to a plain handler; any other reflection
                // exception propagates.
                Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, this) as Handler
            } catch (e: NoSuchMethodException) {
                Handler(this)
            }
        }

        else -> Handler(this)
    }
}

public fun Handler.handlerDispatcher(name: String?): HandlerDispatcher = HandlerContext(this, name)
