/*
 * Adapts an OnBackInvokedDispatcher to PredictiveBackCallback by building one platform callback
 * and registering it at the subclass's priority while enabled handlers exist. When none remain, it
 * unregisters that callback. On API levels other than 33, it forwards the start, progress, cancel
 * and invoke phases, and maps each BackEvent through BackEventMapper first.
 */
package app.backnavigation

import android.os.Build
import android.window.BackEvent
import android.window.OnBackAnimationCallback
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher

internal sealed class PlatformBackCallback(
    private val onBackInvokedDispatcher: OnBackInvokedDispatcher,
    private val onBackInvokedCallbackPriority: Int,
) : PredictiveBackCallback() {
    // On API 33 only the invocation itself is forwarded.
    private val callback = if (Build.VERSION.SDK_INT == 33) {
        OnBackInvokedCallback { onBackInvoked() }
    } else {
        // Builds the animation-aware callback, whose four phases are delegated back to this
        // instance.
        createBackAnimationCallback()
    }
    /**
     * Tracks registration so that repeated enabled-state reports never register twice or
     * unregister a callback that was never added.
     */
    private var isRegistered = false

    private fun createBackAnimationCallback(): OnBackInvokedCallback = object : OnBackAnimationCallback {
        override fun onBackCancelled() = this@PlatformBackCallback.onBackCancelled()

        override fun onBackInvoked() = this@PlatformBackCallback.onBackInvoked()

        override fun onBackProgressed(backEvent: BackEvent) =
            this@PlatformBackCallback.onBackProgressed(BackEventMapper.map(backEvent))

        override fun onBackStarted(backEvent: BackEvent) =
            this@PlatformBackCallback.onBackStarted(BackEventMapper.map(backEvent))
    }

    override fun onEnabledChanged(hasEnabledHandlers: Boolean) = updateRegistration(hasEnabledHandlers)

    /**
     * Only a change of state touches the dispatcher: true while registered, or false while
     * unregistered, does nothing.
     */
    private fun updateRegistration(shouldBeRegistered: Boolean) {
        when {
            shouldBeRegistered && !isRegistered -> {
                // The same callback instance is reused, so the later unregister call matches what
                // was registered.
                onBackInvokedDispatcher.registerOnBackInvokedCallback(onBackInvokedCallbackPriority, callback)
                isRegistered = true
            }

            !shouldBeRegistered && isRegistered -> {
                onBackInvokedDispatcher.unregisterOnBackInvokedCallback(callback)
                isRegistered = false
            }
        }
    }
}
