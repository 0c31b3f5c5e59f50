/*
 * Defines the contract a booking payment screen depends on. The screen observes screen state,
 * one-off card effects and reward operations as flows, and reads the loading, saving, editable and
 * purchasing flags. It sends user input back through the suspending dispatch and save calls.
 */
package booking.payment

import chi.mobile.feature.payment.common.PaymentCardAction
import chi.mobile.feature.payment.common.PaymentCardEffect
import chi.mobile.feature.payment.common.PaymentCardOperation
import kotlinx.coroutines.flow.Flow
import chi.mobile.model.PaymentCard2
import app.payment.option.PaymentOption
import app.screenmodel.ScreenModelOwner

interface BookingPaymentViewModel : ScreenModelOwner {
    val state: Flow<BookingPaymentScreenState>
    val events: Flow<PaymentCardEffect>
    val selectedPaymentOption: PaymentOption?
    val rewards : Flow<PaymentCardOperation>
    val isLoading : Boolean
    val isSaving : Boolean
    val isPaymentCardEditable : Boolean
    val isPurchasing: Boolean
    fun setPurchasing(isPurchasing: Boolean)
    fun clearError()

    suspend fun dispatch(action: BookingPaymentAction)
    suspend fun savePaymentCard(paymentCard: PaymentCard2, saveToProfile: Boolean, makePreferred: Boolean)
    /**
     * The result is nullable, so callers must handle the case where no payment information is
     * returned for the given rate code.
     */
    fun buildPaymentInformation(rateCode: String, suggestedPaymentType: String?): PaymentInformation?
    suspend fun performPendingAction(action: PaymentCardAction)
}
