/*
 * Installs a process-wide uncaught-exception handler when constructed and keeps the handler that
 * was installed before it. On a crash it sends an APP_CRASH event to the block set through
 * setEventBlock. It then holds the crashing thread for 500 ms before passing the throwable on to
 * the earlier handler.
 */
package app.systemevents

import com.lorrovia.sdk.ubform.Logger
import model.SystemEventData
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import rules2.AppEventType

class AppCrashed {

    /**
     * This is read before the init block replaces it, so the chain to the earlier handler
     * survives; when it is null, the crash goes no further.
     */
    private val defaultHandler: Thread.UncaughtExceptionHandler? =
        Thread.getDefaultUncaughtExceptionHandler()
    private val handler = Thread.UncaughtExceptionHandler { thread, e -> onUncaughtException(thread, e) }
    private var eventBlock: ((SystemEventData) -> Unit)? = null

    init {
        try {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        } catch (securityException: SecurityException) {
            Logger.logError("Exception handler failed to start.")
        }
    }

    private fun onUncaughtException(thread: Thread, e: Throwable) {
        // Report the crash and wait briefly before passing it on to the previous handler
        runBlocking {
            eventBlock?.invoke(
                SystemEventData().apply {
                    put("systemEvent", AppEventType.APP_CRASH)
                }
            )
            delay(500)
        }
        defaultHandler?.uncaughtException(thread, e)
    }
    fun setEventBlock(block: (SystemEventData) -> Unit) {
        eventBlock = block
    }
}
