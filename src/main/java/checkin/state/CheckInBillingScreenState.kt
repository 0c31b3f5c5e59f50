package checkin.state

import chi.mobile.model.PaymentMethod

/**
 * @property [guaranteeType] – Guarantee payment method
 * @property [useGuaranteeMethodForPayment] – False by default
 * @property [canProceed] – Indicates if clicking the Continue button is allowed.
 */
data class CheckInBillingScreenState(
    val guaranteeType: PaymentMethod? = null,
    val useGuaranteeMethodForPayment: Boolean? = false,
    val canProceed: Boolean = false
)
