package app.network.observer

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.slf4j.MDCContext

// Falls back to an empty context when the current coroutine carries no such element.
internal suspend fun findLoggingElement(): CoroutineContext =
    coroutineContext[MDCContext] ?: EmptyCoroutineContext
