package chi.common.utility

import kotlinx.coroutines.CoroutineScope

// Runs the suspending block and blocks the calling thread until it yields a result.
public fun runSuspend(block: suspend CoroutineScope.() -> Any): Any? =
    SuspendFuture().run(null, block)
