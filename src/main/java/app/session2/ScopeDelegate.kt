/*
 * Implements SessionScope by forwarding coroutineContext to a lateinit SessionScope delegate.
 */
package app.session2

import kotlin.coroutines.CoroutineContext

class ScopeDelegate : SessionScope {
    private lateinit var delegate: SessionScope

    override val coroutineContext: CoroutineContext
        get() = delegate.coroutineContext
}
