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
     * Because this when is the function's value, it must cover every effect type, so each new
     * effect needs a branch.
     */
    fun handle(effect: CheckoutPaymentEffect) = when (effect) {
        is ShowToast -> Toast.makeText(context, effect.message, Toast.LENGTH_SHORT).show()
        is ShowErrorDialog -> sheetState.setSheetState(effect)
        is ShowDialog -> resultDialogState.setResultDialogState(effect)
    }
}
