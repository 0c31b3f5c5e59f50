package app.network.observer

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext

// Falls back to an empty context when the current coroutine carries no such element.
internal suspend fun findLoggingElement(): CoroutineContext =
    coroutineContext[dl0.a_2.b] ?: EmptyCoroutineContext
