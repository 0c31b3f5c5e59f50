package app.telemetry

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Runs the shield's set-up steps one after another on one background thread, in the order they
 * were handed in. [isInitialized] turns true with the first step handed in, so callers that
 * arrive before a client exists know one is on its way and wait for it.
 */
object SdkInitializer2 {
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    @Volatile
    var isInitialized: Boolean = false
        private set

    fun execute(block: () -> Unit) {
        isInitialized = true
        executor.execute(block)
    }
}
