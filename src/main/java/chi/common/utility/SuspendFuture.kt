/*
 * Runs a suspending block on Dispatchers.Default and blocks the calling thread until the block
 * finishes. The block's value goes to FutureResult.complete, and any failure goes to
 * FutureResult.fail. run and ExceptionHandler report to the same FutureResult, and whichever
 * settles it first decides what run returns or throws.
 */
package chi.common.utility

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

internal class SuspendFuture : CoroutineScope {
    private val result: FutureResult = FutureResult()
    /**
     * SupervisorJob keeps a failed child from cancelling the scope, and ExceptionHandler receives
     * failures that escape the launched coroutine.
     */
    override val coroutineContext: CoroutineContext =
        Dispatchers.Default + SupervisorJob() + ExceptionHandler()

    fun run(
        timeoutInMillis: Long? = null,
        block: suspend CoroutineScope.() -> Any?
    ): Any? {
        launch {
            try {
                val data: Any?
                try {
                    data = block()
                } catch (e: Exception) {
                    // A CancellationException is also an Exception, so cancelling the block takes
                    // this path too.
                    result.fail(e)
                    return@launch
                }
                result.complete(data)
            } catch (e: Exception) {
                result.fail(e)
            }
        }
        return result.await(timeoutInMillis)
    }

    // Forwards uncaught coroutine failures to the waiting caller.
    private inner class ExceptionHandler : AbstractCoroutineContextElement(
        CoroutineExceptionHandler
    ),
        CoroutineExceptionHandler {
        /**
         * Only throwables outside both catch clauses, such as Errors, get here.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            result.fail(exception)
        }
    }
}
