package chi.mobile.feature.profile.loyalty.add

import androidx.compose.runtime.snapshotFlow
import app.stack.ObservableStack
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/**
 * Exposes the top item of this stack as a [StateFlow] that follows snapshot changes.
 */
internal fun <T : Any> ObservableStack<T>.stateInScope(
    scope: CoroutineScope,
    started: SharingStarted,
    initialValue: T
): StateFlow<T> {
    // peek() gives null on an empty stack (its cast is unchecked); snapshotFlow reruns this read when
    // observed snapshot state changes, emitting only differing values.
    return snapshotFlow { this.peek() }
        .stateIn(
            scope = scope,
            started = started,
            initialValue = initialValue,
        )
}
