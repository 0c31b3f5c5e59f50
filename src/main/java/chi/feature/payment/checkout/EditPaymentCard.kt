package chi.feature.payment.checkout

import com.drabenix.androiddata.service.webapi.model.PaymentCard

/**
 * Opens [card] in the saved-card editor. While another card has unsaved edits, the request waits
 * as the pending action.
 */
data class EditPaymentCard(val card: PaymentCard) : PaymentOption
