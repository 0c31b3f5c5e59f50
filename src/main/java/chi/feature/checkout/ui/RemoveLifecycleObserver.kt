/*
 * Serves as a Compose disposable effect result that, on disposal, detaches an observer from the
 * owner's lifecycle so it stops getting events.
 */
package chi.feature.checkout.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

class RemoveLifecycleObserver(
    val lifecycleOwner: LifecycleOwner,
    val observer: LifecycleObserver
) : DisposableEffectResult {

    override fun dispose() {
        lifecycleOwner
            .lifecycle
            .removeObserver(observer)
    }
}
