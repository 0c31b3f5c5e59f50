/*
 * Builds one payment form model from the reservation repository's cart, messages and notices, and
 * holds it in Compose state that every other method reads. Until that first combined value arrives
 * the state is null, so reads return null or false and the other calls do nothing. lookupRate
 * turns the form's PaymentInformation into a PaymentDetail through mapRateResult and mapCard.
 * validate reports an invalid form both by its result and by an emission on eventFlow.
 */
package paymentinfo

import androidx.compose.runtime.mutableStateOf
import app.booking2.DirectBillPayment
import app.booking2.PaymentCardRequest
import app.booking2.PaymentDetail
import chi.mobile.feature.payment.common.PaymentCardManager
import app.guestprofile.GuestProfileFlowService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import chi.mobile.model.PaymentCard2
import booking.payment.BookingPaymentScreenModel
import booking.payment.BookingPaymentViewModel
import booking.payment.PaymentCardInformation
import booking.payment.PaymentInformation
import app.provider.ProviderLookupApi
import app.rateplan.RatePlanClassifier
import repository.ReservationRepository
import app.screenmodel.screenModelScope

class ActualPaymentInfoScreenModel(
    private val bookingRepository: ReservationRepository,
    private val paymentCardManager: PaymentCardManager,
    private val guestProfileService: GuestProfileFlowService,
    private val configsService: ProviderLookupApi,
): PaymentInfoScreenModel {

    /**
     * With no replay or buffer, an emission reaches only collectors subscribed at that moment;
     * with none, the event is dropped.
     */
    private val _eventFlow = MutableSharedFlow<Unit>()
    override val eventFlow: SharedFlow<Unit> = _eventFlow.asSharedFlow()

    /**
     * Null until the init coroutine sets it; as Compose state, composables reading it recompose
     * once it is set.
     */
    private val state = mutableStateOf<BookingPaymentViewModel?>(null)

    init {
        // The payment state is built once from the first combined repository values, on the main
        // thread that composes the payment section reading it.
        this.screenModelScope.launch(Dispatchers.Main) {

            // combine emits only after each of the three flows has emitted at least once;
            // filterNotNull makes cart and messages non-null, while the notices value may still be
            // null.
            val state = combine(
                bookingRepository.shoppingCart.filterNotNull(),
                bookingRepository.messages.filterNotNull(),
                bookingRepository.observeNotices()
            ) {
                pricing, messageInfo, clientFile ->


                BookingPaymentScreenModel(
                    isSecurityCodeRequired = RatePlanClassifier.isPpcPlan(pricing.ratePlanDetail.code),
                    acceptedCardTypes = messageInfo.acceptedPaymentCards,
                    directPayChargeOptions = (if (pricing.reservationEligibility.directBill)
                        clientFile?.directBillChargeOptions
                    else
                        null)
                        ?: emptyList(),
                    paymentCardManager = paymentCardManager,
                    guestProfileService = guestProfileService,
                    configsService = configsService
                )
            }

            // first() takes the first combined value and stops collecting, so later repository
            // changes never rebuild the state.
            setState(state.first())
        }
    }

    /**
     * Fields are passed by position, so their order must match PaymentCardRequest's constructor.
     */
    private fun mapCard(card: PaymentCardInformation): PaymentCardRequest {
        return PaymentCardRequest(
            card.cardType,
            card.cardNumber,
            card.cardName,
            card.expMonth,
            card.expYear,
            card.cardCVV,
            card.billingAddress
        )
    }

    private fun mapRateResult(info: PaymentInformation): PaymentDetail {
        return PaymentDetail(
            paymentType = info.paymentType,
            paymentCard = info.card?.let { mapCard(it) },
            directBillPayment = info.directBill?.chargeType?.let { DirectBillPayment(it, info.directBill?.departmentCode) }
        )
    }

    private fun setState(value: BookingPaymentViewModel?) {
        state.value = value
    }

    override fun getCurrentState(): BookingPaymentViewModel? {
        return state.value
    }

    override fun lookupRate(rateCode: String, suggestedPaymentType: String?): PaymentDetail? {
        // Null when the state is not built yet or the form yields no payment information for this
        // rate.
        val info = getCurrentState()?.buildPaymentInformation(rateCode, suggestedPaymentType)

        if (info == null) {
            return null
        } else {
            return mapRateResult(info)
        }
    }

    override fun isPurchasing(): Boolean {
        return getCurrentState()?.isPurchasing ?: false
    }

    override fun reset() {
        getCurrentState()?.clearError()
    }


    override fun validate(): Boolean {
        // A null state counts as invalid.
        val valid = getCurrentState()?.isSaving ?: false

        if (!valid) {
            // emit suspends, so it runs in a coroutine and the result is returned before the event
            // is delivered.
            screenModelScope.launch {
                _eventFlow.emit(Unit)
            }
        }

        return valid
    }


    override fun updateOtherCardOption(paymentCard: PaymentCard2?, saveToProfile: Boolean, makePreferred: Boolean) {
        // The save runs asynchronously, so the state may not hold the card yet when this call
        // returns.
        this.screenModelScope.launch {
            // A null card leaves the form as it is.
            paymentCard?.let { getCurrentState()?.savePaymentCard(it, saveToProfile, makePreferred) }
        }
    }


    override fun setPurchasing(isPurchasing: Boolean) {
        getCurrentState()?.setPurchasing(isPurchasing)
    }
}
