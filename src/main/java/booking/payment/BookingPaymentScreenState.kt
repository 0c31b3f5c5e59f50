package booking.payment

import chi.mobile.feature.payment.common.PaymentCardAction
import ui.displaytext.DisplayText
import app.payment.option.PaymentOption

/**
 * State of the booking payment screen.
 *
 * @property isPPC Whether the payment is PPC.
 * @property isBillingAddressRequired Whether the billing address is required.
 * @property paymentMethodOptions The payment methods to show.
 * @property selectedPaymentMethodOptionId The selected payment method id.
 * @property allowSavedPaymentCardEdits Whether saved payment card edits are allowed overall
 * @property modifyingPayment Whether the payment is being modified.
 * @property selectedPaymentMethodOption The payment option whose id matches [selectedPaymentMethodOptionId].
 */
data class BookingPaymentScreenState(
    val isPPC: Boolean = false,
    val isBillingAddressRequired: Boolean = false,
    val paymentMethodOptions: List<PaymentOption> = emptyList(),
    val selectedPaymentMethodOptionId: Any? = null,
    val allowSavedPaymentCardEdits: Boolean = true,
    val pendingAction: PaymentCardAction? = null,
    val modifyingPayment: Boolean = false,
    val tellenixMessage: DisplayText? = null,
) {
    /**
     * Not a constructor parameter, so it is recomputed from the list and id whenever a copy is
     * made. Null when the list is empty or no id matches; with duplicate ids the first match wins.
     */
    val selectedPaymentMethodOption: PaymentOption? = paymentMethodOptions.firstOrNull { it.id == selectedPaymentMethodOptionId }
}
