/*
 * Attaches its LogFlushObserver to the process lifecycle on construction and detaches it on
 * unregister. Both calls are posted to the main looper, where lifecycle observers are added and
 * removed, so they run asynchronously in posting order.
 */
package app.telemetry

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ProcessLifecycleOwner
import app.logging4.LogFlushObserver

internal class LifecycleRegistrar(
    val mainHandler: Handler = Handler (Looper.getMainLooper()),
    val processObserver: LogFlushObserver = LogFlushObserver()
) {

    init {
        register()
    }

    fun register() {
        mainHandler.post { addObserver(this) }
    }

    fun unregister() {
        mainHandler.post { removeObserver(this) }
    }

    companion object {
        private fun addObserver(registrar: LifecycleRegistrar) {
            ProcessLifecycleOwner.get().lifecycle.addObserver(registrar.processObserver)
        }

        private fun removeObserver(registrar: LifecycleRegistrar) {
            ProcessLifecycleOwner.get().lifecycle.removeObserver(registrar.processObserver)
        }
    }

}
