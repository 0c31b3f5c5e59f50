/*
 * Defines the contract for a payment screen: a state flow, a flow of UI actions, an enabled flag,
 * and a suspending action handler.
 */
package app.payment.profile

import app.screenmodel.ScreenModelOwner
import chi.mobile.feature.payment.common.PaymentCardAction
import kotlinx.coroutines.flow.Flow
import ui.action.UiAction

interface PaymentViewModel : ScreenModelOwner {
    val state: Flow<ProfilePaymentScreenState>
    val summaryFlow: Flow<UiAction>
    val isEnabled: Boolean
    suspend fun handleAction(action: PaymentCardAction)
}
