/*
 * Turns reservation updates from ModifyReservationRepository into payment-method screen state and
 * turns save actions into one-shot UI effects. The init block collects the repository for the
 * lifetime of screenModelScope and emits a fresh PaymentMethodModel for each reservation.
 * handleAction resolves the card form, shows loading, calls updatePaymentMethod, and then emits
 * Close followed by a success outcome, or Close followed by an error display.
 */
package chi.mobile.feature.reservation.modify.ui.edit.payment

import cafe.adriel.voyager.core.model.ScreenModel
import app.mvi.ActionHandler
import ui.action.UiAction
import ui.action.showDialog
import app.payment.option.GuestCardOption
import app.payment.option.OtherCardOption
import app.payment.option.SavedCardOption
import chi.mobile.service.base.exception.ServiceException
import modifyreservation2.ReservationKeys
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.reservation4.toCheckoutState
import app.reservation4.toPaymentMethod
import app.rateplan.RatePlanClassifier
import app.reservation.modify.ModifyReservationRepository
import reservation4.ReservationState
import app.screenmodel.screenModelScope
import displaytext.resourceText

class ActualEditPaymentMethodScreenModel(
    private val repository: ModifyReservationRepository,
) : EditPaymentMethodScreenModel {
    /**
     * There is no replay, so effects emitted while nothing collects are lost. The one-slot buffer
     * lets emit return without waiting for one slow collector.
     */
    private val mutableEffects: MutableSharedFlow<UiAction> = MutableSharedFlow(extraBufferCapacity = 1)
    override fun getEffects(): Flow<UiAction> = mutableEffects.asSharedFlow()

    /**
     * Stays Init until the repository emits its first reservation.
     */
    private val mutableState: MutableStateFlow<PaymentMethodState> = MutableStateFlow(PaymentMethodState.Init)
    override fun getState(): Flow<PaymentMethodState> = mutableState.asStateFlow()

    init {
        screenModelScope.launch {
            // Null states are skipped. Every later Model replaces the whole state, and every Error
            // shows a dialog while keeping the previous state.
            repository.state.filterNotNull().collect { state ->
                when (state) {
                    is ReservationState.Model -> {
                        // Options apply only when the reservation is directBill-eligible. For
                        // example, a client file with three options but directBill false yields an
                        // empty list, as does a missing clientFile.
                        val dcPayChargeOptions = state
                            .clientFile?.directBillChargeOptions
                            ?.takeIf { state.reservationEligibility.directBill } ?: emptyList()

                        // A missing shoppingCartId is stored as an empty string.
                        mutableState.emit(PaymentMethodState.PaymentMethodModel(
                            shoppingCartId = state.shoppingCartId ?: "",
                            isSecurityCodeRequired = RatePlanClassifier.isPpcPlan(state.ratePlanDetail.code),
                            originalPaymentMethod = state.paymentDetails.toCheckoutState(
                                isUserLoggedIn = state.loggedIn,
                                acceptedPaymentCards = state.paymentForms,
                                savedPaymentCards = state.paymentCards,
                                directPayChargeOptions = dcPayChargeOptions
                            ),
                            acceptedPaymentCards = state.paymentForms,
                            directPayChargeOptions = dcPayChargeOptions
                        ))
                    }
                    is ReservationState.Error -> {
                        sendEffect(UiAction.ShowDialog.showDialog())
                    }
                }
            }
        }
    }

    private suspend fun sendEffect(effect: UiAction) {
        mutableEffects.emit(effect)
    }

    override suspend fun handleAction(action: PaymentAction) {
        // The form is captured before the update so that business errors can be mapped back onto
        // it. SavedCardOption may lack a form state, and any other option type yields null.
        val cardForm = when (action) {
            is PaymentAction.SavePaymentMethod -> {
                when (val payment = action.paymentMethodOption) {
                    is SavedCardOption -> payment.formState?.paymentCardForm
                    is GuestCardOption -> payment.formState.paymentCardForm
                    is OtherCardOption -> payment.formState.paymentCardForm
                    else -> null
                }
            }
        }
        // Close follows loading in both paths. On success, PaymentMethodSaved comes after Close.
        // On a business error, input errors go to the card form when one was found. Any other
        // exception shows a dialog.
        try {
            sendEffect(UiAction.ShowLoading(resourceText(ReservationKeys.loadingMessage)))
            repository.updatePaymentMethod(action.shoppingCartId, action.paymentMethodOption.toPaymentMethod())
            sendEffect(UiAction.Close)
            sendEffect(UiAction.Custom(PaymentOutcome.PaymentMethodSaved))
        } catch (exception: Exception) {
            sendEffect(UiAction.Close)
            when (exception) {
                is ServiceException.Business -> cardForm?.applyErrors(exception.errors.inputErrors)
                else -> sendEffect(UiAction.ShowDialog.showDialog())
            }
        }
    }
}

/**
 * Screen model contract for the flow.
 */
interface EditPaymentMethodScreenModel : ActionHandler<PaymentAction>, ScreenModel {
    fun getEffects(): Flow<UiAction>
    fun getState(): Flow<PaymentMethodState>
}
