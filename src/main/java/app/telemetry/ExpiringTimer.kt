package app.telemetry

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * A class that manages a timer that expires after a specified duration and executes a callback.
 *
 * @param expirationFunction The function to be called when the timer expires.
 */
class ExpiringTimer(
    expirationFunction: () -> Unit
) {
    @Volatile
    var scheduled = false

    @Volatile
    private var pendingTask: ScheduledFuture<*>? = null
    private var executor: ScheduledExecutorService = Executors.newScheduledThreadPool(1)

    /**
     * Cancels any scheduled expiration tasks.
     */
    @Synchronized
    fun cancel() {
        pendingTask?.let { future ->
            if (!future.isDone) {
                // cancel(false) lets an expiration that is already running finish instead of
                // interrupting it.
                future.cancel(false)
            }
            pendingTask = null
        }
        scheduled = false
    }

    /**
     * Schedules the timer to expire after the given duration.
     *
     * @param duration The duration until the timer expires.
     * @param unit The time unit of the duration.
     */
    @Synchronized
    fun schedule(duration: Long, unit: TimeUnit) {
        // Cancel any previously scheduled task
        cancel()

        // Ensure executor is alive
        if (executor.isShutdown) {
            // A shut-down executor rejects new tasks, so a fresh single-thread executor replaces
            // it.
            executor = Executors.newScheduledThreadPool(1)
        }
        // cancel() above runs first, so at most one expiration is pending at a time.
        pendingTask = executor.schedule(expireTask, duration, unit)
        scheduled = true
    }

    /**
     * Task to handle expiration logic.
     */
    private val expireTask = Runnable {
        runExpiration(this, expirationFunction)
    }

    companion object {
        private fun runExpiration(timer: ExpiringTimer, expirationFunction: () -> Unit) {
            // The flag is cleared before the callback runs, so a schedule call made from inside
            // the callback leaves it set.
            timer.scheduled = false
            expirationFunction()
        }
    }
}
