/*
 * Runs registered destroy handlers once the observed lifecycle is destroyed, then stops observing.
 * The observer is added by a task posted to the main looper because Lifecycle.addObserver must be
 * called on the main thread. Registration and the lifecycle callbacks share one lock on this
 * object.
 */
package app.platform

import android.content.Context
import android.os.Handler
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.font.DestroyHandler
import app.font.DestroyRegistry
import app.font.Releasable

class LifecycleCallbacks(context: Context, private val lifecycle: Lifecycle): DefaultLifecycleObserver, DestroyRegistry {
    private val resumeHandlers  = mutableSetOf<Releasable>()
    private val destroyHandlers = mutableSetOf<DestroyHandler>()

    init {
        Handler(context.mainLooper).post {
            registerLifecycle()
        }
    }

    private fun registerLifecycle() {
        lifecycle.addObserver(this)
    }

    override fun register(destroyHandler: DestroyHandler) = synchronized(this) {
        destroyHandlers.add(destroyHandler)
        Unit
    }

    /**
     * The handlers run while the lock is held. Both sets are then emptied, so a handler registered
     * earlier is never run twice.
     */
    override fun onDestroy(owner: LifecycleOwner) = synchronized(this) {
        destroyHandlers.forEach {
            it.destroy()
        }
        resumeHandlers.clear()
        destroyHandlers.clear()
        lifecycle.removeObserver(this)
    }

    override fun onResume(owner: LifecycleOwner) = synchronized(this) {
        resumeHandlers.forEach {
            it.release()
        }
        resumeHandlers.clear()
    }
}
