package app.screenmodel

import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.ScreenModelStore
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * Returns a [CoroutineScope] bound to this screen model's lifecycle.
 *
 * The scope is stored together with a callback that cancels it on disposal.
 */
public val ScreenModel.screenModelScope: CoroutineScope
    get() {
        // getOrPutDependency builds the scope only on first access for this screen model; later
        // reads return the same scope, and ScopeCanceller runs when the screen model is disposed.
        // Voyager's own screenModelScope (main thread) is kept in this store as ScreenModelCoroutineScope
        // too, so this Default scope takes a name of its own: a model built outside the store (keyed by
        // the last one built) is not handed the other's scope.
        return ScreenModelStore.getOrPutDependency(
            screenModel = this,
            name = "App$ScreenModelCoroutineScope",
            onDispose = ScopeCanceller,
            factory = ScopeFactory,
        )
    }

private const val ScreenModelCoroutineScope = "ScreenModelCoroutineScope"

/**
 * SupervisorJob keeps one failing child coroutine from cancelling its siblings or the scope.
 */
internal val ScopeFactory = { key: String ->
    CoroutineScope(
        context = SupervisorJob() + Dispatchers.Default + CoroutineName(key),
    )
}

internal val ScopeCanceller: (CoroutineScope) -> Unit = { scope ->
    scope.cancel()
}
