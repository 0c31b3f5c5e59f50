package chi.mobile.feature.profile.loyalty.add

import androidx.compose.runtime.snapshotFlow
import cafe.adriel.voyager.core.stack.Stack
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/**
 * Exposes the first item of this stack as a [StateFlow] that follows snapshot changes.
 */
internal fun <T : Any> Stack<T>.stateInScope(
    scope: CoroutineScope,
    started: SharingStarted,
    initialValue: T
): StateFlow<T> {
    // first() throws NoSuchElementException on an empty stack; snapshotFlow reruns this read when
    // observed snapshot state changes, emitting only differing values.
    return snapshotFlow { this.items.first() }
        .stateIn(
            scope = scope,
            started = started,
            initialValue = initialValue,
        )
}
