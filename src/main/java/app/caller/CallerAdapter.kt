/*
 * Delegates each invokeCaller call to the injected Caller's call method.
 */
package app.caller

import app.call.Caller

internal class CallerAdapter(
    private val caller: Caller
) : CallerInvoker {
    override fun invokeCaller() {
        caller.call()
    }
}
