/*
 * Implements ProfileScope by forwarding coroutineContext to a lateinit ProfileScope delegate.
 */
package app.session2

import kotlin.coroutines.CoroutineContext

class ScopeWrapper : ProfileScope {
    private lateinit var delegate: ProfileScope

    override val coroutineContext: CoroutineContext
        get() = delegate.coroutineContext
}
