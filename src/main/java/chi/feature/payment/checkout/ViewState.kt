package chi.feature.payment.checkout

import ui.displaytext.DisplayText

/**
 * View state used to render the booking payment screen.
 */
internal data class ViewState(
    val isUserSignedIn: Boolean = false,
    val isPPC: Boolean = false,
    val isBillingAddressRequired: Boolean = false,
    val isBlueNavigationActive: Boolean = false,
    val guaranteeMethodOptions: List<PaymentOption> = emptyList(),
    val selectedGuaranteeMethodOptionId: Any? = null,
    val allowSavedPaymentCardEdits: Boolean = true,
    val pendingAction: PaymentOption? = null,
    val modifyingPayment: Boolean = false,
    val tellenixMessage: DisplayText? = null
)
