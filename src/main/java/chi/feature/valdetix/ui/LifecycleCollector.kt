package chi.feature.valdetix.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.Flow

// Collects the flow only while the lifecycle is at least in the given state.
internal suspend fun <T> LifecycleCollector(
    flow: Flow<T>,
    lifecycleOwner: LifecycleOwner,
    minActiveState: Lifecycle.State,
    action: suspend (T) -> Unit,
) {
    // flowWithLifecycle cancels upstream collection when the lifecycle drops below minActiveState
    // and restarts it when the lifecycle returns to it.
    flow.flowWithLifecycle(lifecycleOwner.lifecycle, minActiveState).collect { action(it) }
}
