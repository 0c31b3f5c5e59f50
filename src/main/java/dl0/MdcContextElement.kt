package dl0

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement
import org.slf4j.MDC

/**
 * Installs [contextMap] as the MDC context map while a coroutine runs on a thread and restores
 * the previous map afterwards.
 */
internal class MdcContextElement(
    private val contextMap: Map<String, String>? = MDC.getCopyOfContextMap()
) : ThreadContextElement<Map<String, String>?>, AbstractCoroutineContextElement(Key) {

    override fun restoreThreadContext(context: CoroutineContext, oldState: Map<String, String>?): Unit =
        restoreContextMap(oldState)

    /**
     * The thread's current map is captured before being replaced, so restoreThreadContext can put
     * it back once the coroutine leaves this thread.
     */
    override fun updateThreadContext(context: CoroutineContext): Map<String, String>? {
        val oldState: Map<String, String>? = MDC.getCopyOfContextMap()
        restoreContextMap(contextMap)
        return oldState
    }

    private fun restoreContextMap(contextMap: Map<String, String>?) {
        // A null map clears MDC instead of leaving the thread's previous entries in place.
        if (contextMap == null) MDC.clear() else MDC.setContextMap(contextMap)
    }

    companion object Key : CoroutineContext.Key<MdcContextElement>
}
