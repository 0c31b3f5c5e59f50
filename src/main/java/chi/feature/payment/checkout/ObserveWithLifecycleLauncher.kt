/*
 * Runs an action on each value of a flow, collecting only while the owner's lifecycle is at least
 * the given state.
 */
package chi.feature.payment.checkout

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class ObserveWithLifecycleLauncher<T>(
    private val lifecycleOwner: LifecycleOwner,
    private val thisObserveWithLifecycle: Flow<T>,
    private val minActiveState: Lifecycle.State,
    private val action: suspend (value: T) -> Unit
) {
    /**
     * Each call starts another collection, and all of them end when the owner's lifecycle scope is
     * cancelled on destroy.
     */
    fun observe() {
        lifecycleOwner.lifecycleScope.launch {
            thisObserveWithLifecycle
                .flowWithLifecycle(lifecycleOwner.lifecycle, minActiveState)
                .collect { action.invoke(it) }
        }
    }
}
