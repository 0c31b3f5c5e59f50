/*
 * Contract for the payment section's screen model: it exposes the current BookingPaymentViewModel,
 * signals invalid forms through eventFlow, converts the form into a PaymentDetail for a rate, and
 * controls purchasing and error state.
 */
package paymentinfo

import app.booking2.PaymentDetail
import kotlinx.coroutines.flow.SharedFlow
import chi.mobile.model.PaymentCard2
import booking.payment.BookingPaymentViewModel
import app.screenmodel.ScreenModelOwner

interface PaymentInfoScreenModel: ScreenModelOwner {
    val eventFlow: SharedFlow<Unit>
    fun lookupRate(rateCode: String, suggestedPaymentType: String?): PaymentDetail?
    fun isPurchasing(): Boolean
    fun reset()
    fun getCurrentState(): BookingPaymentViewModel?
    fun validate(): Boolean
    fun updateOtherCardOption(paymentCard: PaymentCard2?, saveToProfile: Boolean, makePreferred: Boolean)
    fun setPurchasing(isPurchasing: Boolean)
}
