/*
 * Sealed base for main-thread coroutine dispatchers that also support delays; subclasses implement
 * selfDispatcher.
 */
package dispatch

import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher

@OptIn(InternalCoroutinesApi::class)
public sealed class HandlerDispatcher : MainCoroutineDispatcher(), Delay {
    public abstract fun selfDispatcher(): HandlerDispatcher
}
