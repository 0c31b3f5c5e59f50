package chi.feature.base.ui

import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import kotlinx.coroutines.flow.Flow
import chi.feature.checkout.ui.observeWithLifecycle as observeWhileActive

/**
 * Collects this flow with [action] while the screen's lifecycle is at least [minActiveState]
 * (started, unless given): the form the screens call, on the checkout helper that takes the owner
 * and state explicitly.
 */
@Composable
fun <T> Flow<T>.observeWithLifecycle(
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    action: suspend (value: T) -> Unit,
) = observeWhileActive(lifecycleOwner, minActiveState, action)
