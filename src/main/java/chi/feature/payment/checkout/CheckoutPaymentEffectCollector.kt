/*
 * Turns checkout effects into a toast or into writes on the two caller-owned Compose dialog
 * states.
 */
package chi.feature.payment.checkout

import android.content.Context
import android.widget.Toast

import androidx.compose.runtime.MutableState

class CheckoutPaymentEffectCollector(
    private val context: Context,
    private val sheetState: MutableState<ShowErrorDialog?>,
    private val resultDialogState: MutableState<ShowDialog?>
) {
    /**
     * An expression when with no else, so any new CheckoutEntry subtype needs its own branch here.
     */
    fun handle(effect: CheckoutEntry) = when (effect) {
        is ShowMessage -> Toast.makeText(context, effect.messageResId, Toast.LENGTH_SHORT).show()
        is ShowErrorDialog -> { sheetState.value = effect }
        is ShowDialog -> { resultDialogState.value = effect }
    }
}
