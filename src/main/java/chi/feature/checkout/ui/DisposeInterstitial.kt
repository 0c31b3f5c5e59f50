package chi.feature.checkout.ui

import androidx.compose.runtime.DisposableEffectResult
import app.dialog.TransitionDialogFragment
import kotlin.jvm.internal.Ref

class DisposeInterstitial(
    val interstitial: Ref.ObjectRef<*>
) : DisposableEffectResult {

    override fun dispose() {
        // A null element means no dialog was set, so nothing is dismissed.
        val dialog = interstitial.element as TransitionDialogFragment?
        dialog?.dismissAllowingStateLoss()
    }
}
