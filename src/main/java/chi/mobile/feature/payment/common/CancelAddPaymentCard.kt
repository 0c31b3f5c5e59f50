package chi.mobile.feature.payment.common

/**
 * Carries no data, so one shared instance serves every cancelled add.
 */
data object CancelAddPaymentCard : PaymentCardAction

typealias CancelOtherPaymentCard = CancelAddPaymentCard
