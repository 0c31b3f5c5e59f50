@file:JvmName("RunSuspendKt")

package chi.common.utility

import kotlinx.coroutines.CoroutineScope

// Runs the suspending block and blocks the calling thread until it yields a result.
@Suppress("UNCHECKED_CAST")
public fun <T> runSuspend(block: suspend CoroutineScope.() -> T): T =
    SuspendFuture().run(null, block) as T
