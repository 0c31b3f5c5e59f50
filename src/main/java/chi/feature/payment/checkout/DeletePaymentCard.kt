package chi.feature.payment.checkout

import com.drabenix.androiddata.service.webapi.model.PaymentCard

/**
 * Asks to remove [card] from the profile. It is kept as the pending action and runs only once the
 * guest confirms.
 */
data class DeletePaymentCard(val card: PaymentCard) : PaymentOption
