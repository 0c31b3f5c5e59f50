package chi.mobile.feature.reservation.modify.ui.edit.payment

import cafe.adriel.voyager.core.model.ScreenModel
import effect.UiEffect
import kotlinx.coroutines.flow.Flow
import app.mvi.ActionHandler

/**
 * Screen model contract for the flow.
 */
interface EditPaymentMethodScreenModel : ActionHandler<PaymentAction>, ScreenModel {
    /**
     * One-off events, such as navigation, kept separate from state.
     */
    fun getEffects(): Flow<UiEffect>
    /**
     * The current screen state.
     */
    fun getState(): Flow<PaymentMethodState>
}
