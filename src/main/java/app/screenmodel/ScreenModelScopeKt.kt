package app.screenmodel

import app.coroutines.DefaultDispatcher
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * Returns a [CoroutineScope] bound to this ScreenModelOwner's lifecycle.
 *
 * The scope is stored together with a callback that cancels it on disposal.
 */
public val ScreenModelOwner.screenModelScope: CoroutineScope
    get() {
        val key = OtherCard.store.getKey(this, ScreenModelCoroutineScope)

        // getOrPut builds the scope only on first access for this key; later reads return the same
        // scope, paired with ScopeCanceller for disposal.
        val taggedScope = OtherCard.store
            .dependencies
            .getOrPut(
                key = key,
                defaultValue = {
                    @Suppress("UNCHECKED_CAST")
                    (ScopeFactory(key) to ScopeCanceller) as Pair<Any, (Any) -> Unit>
                },
            ).first

        return taggedScope as CoroutineScope
    }

private const val ScreenModelCoroutineScope = "ScreenModelCoroutineScope"

/**
 * SupervisorJob keeps one failing child coroutine from cancelling its siblings or the scope.
 */
internal val ScopeFactory = { key: String ->
    CoroutineScope(
        context = SupervisorJob() + DefaultDispatcher.get() + CoroutineName(key),
    )
}

internal val ScopeCanceller: (CoroutineScope) -> Unit = { scope ->
    scope.cancel()
}
