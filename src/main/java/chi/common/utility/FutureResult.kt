/*
 * A FutureTask carries the outcome: complete stores data and then runs the task, whose callable
 * returns it, while fail stores the cause and then cancels the task. Once the task has run or been
 * cancelled, later calls to either method do not change what await yields.
 */
package chi.common.utility

import java.util.concurrent.CancellationException
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit

// Hands a value or a failure from a coroutine to a thread blocked in await.
internal class FutureResult {
    private var data: Any? = null
    private var failure: Throwable? = null
    private val task = FutureTask {
        data
    }

    fun fail(cause: Throwable) {
        failure = cause
        task.cancel(true)
    }

    fun complete(data: Any?) {
        this.data = data
        task.run()
    }

    /**
     * A null timeout waits with no limit; when a timeout expires, the TimeoutException from
     * FutureTask passes through uncaught.
     */
    fun await(timeoutInMillis: Long? = null): Any? {
        return try {
            if (timeoutInMillis != null) {
                task[timeoutInMillis, TimeUnit.MILLISECONDS]
            } else {
                task.get()
            }
        } catch (e: CancellationException) {
            // Cancellation comes only from fail, so the stored cause is rethrown, or a bare
            // RuntimeException if there is none.
            throw failure ?: RuntimeException()
        }
    }
}
