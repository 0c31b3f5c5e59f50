package booking.payment

import app.payment.option.PaymentOption

/**
 * What the payment section dispatches to [BookingPaymentViewModel]: a payment option is picked,
 * the billing address toggle flips, or the card open in the editor is saved or its edits dropped.
 */
sealed interface BookingPaymentAction

/**
 * The guest picked this option: direct pay, a saved card, the guest's own card or another card.
 */
data class SelectPaymentOption(val option: PaymentOption) : BookingPaymentAction

typealias SelectPaymentMethodOption = SelectPaymentOption

typealias OptionSelected = SelectPaymentOption

/**
 * Saves the edits of the card open in the editor once its form validates; the counterpart of
 * [DiscardChanges].
 */
data object SavePaymentCardChanges : BookingPaymentAction

typealias ConfirmBookingAction = SavePaymentCardChanges
