/*
 * Provides a coroutine context element that registers as the CoroutineExceptionHandler and
 * discards every exception handed to it.
 */
package dispatch

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Ignores an exception thrown by a coroutine.
 */
public class IgnoringExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    @Volatile
    private var _preHandler: Any? = this

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // do nothing
    }
}
