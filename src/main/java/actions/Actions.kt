/*
 * Wraps a coroutine launch in a RunBlock action, so nothing starts until the block is invoked, and
 * each invocation launches a new coroutine in this scope.
 */
package actions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

fun CoroutineScope.launchAction(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
): Action.RunBlock = Action.runBlock { launch(context, start, block = block) }
