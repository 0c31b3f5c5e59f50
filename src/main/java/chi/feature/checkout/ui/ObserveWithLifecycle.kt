/*
 * Collects a flow inside a Compose effect, pausing whenever the lifecycle drops below a minimum
 * state and resuming when it returns.
 */
package chi.feature.checkout.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import kotlinx.coroutines.flow.Flow

/**
 * Collects this flow with [action] while the lifecycle of [lifecycleOwner]
 * is at least in [minActiveState].
 */
@Composable
fun <T> Flow<T>.observeWithLifecycle(
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    action: suspend (value: T) -> Unit
) {
    // A change to the flow, owner or state cancels this collection and starts a fresh one; leaving
    // composition cancels it.
    LaunchedEffect(key1 = this, key2 = lifecycleOwner, key3 = minActiveState) {
        flowWithLifecycle(
            lifecycle = lifecycleOwner.lifecycle,
            minActiveState = minActiveState
        )
            .collect(action)
    }
}
