package chi.mobile.feature.payment.common

import chi.mobile.model.PaymentCard2

/**
 * Makes a saved card the profile's preferred card.
 */
data class SetPreferredPaymentCard(
    val paymentCard: PaymentCard2,
) : PaymentCardAction
