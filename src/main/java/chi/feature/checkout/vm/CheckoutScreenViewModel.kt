package chi.feature.checkout.vm

import android.app.Application
import androidx.annotation.Keep
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import checkout.summary.SummaryOfChargesViewModel
import chi.feature.checkout.datamanager.CheckoutDataManager
import chi.feature.checkout.roomdetails.vm.RoomDetailsEffect
import com.drabenix.android.model.Reservation
import com.drabenix.androidcommon.util.Logger2
import com.drabenix.androidcommon.util.RatePlanCodes
import com.drabenix.androiddata.service.webapi.model.Checkout
import com.drabenix.androiddata.service.webapi.model.GuestProfile
import com.drabenix.androiddata.service.webapi.model.enums.ResponseStatus
import com.drabenix.androiddata.service.webapi.model.request.CheckoutCriteria
import com.drabenix.androiddata.service.webapi.model.response.CheckoutServiceResponse
import app.checkout.guestinfo.GuestInformationEvent
import travelinsurance.ui.InsuranceDecision
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import checkout.paymentinformation.PaymentInformationViewModel
import app.resid.StringResources
import timing.ElapsedClock
import app.ui4.BookingUiState
import app.ui4.UiEvent
import java.math.BigDecimal

@Keep
class CheckoutScreenViewModel(
    private val app: Application,
    private val savedStateHandle: SavedStateHandle,
    private val rewardsRepository: RewardsUserDataRepository,
    val summaryOfChargesViewModel: SummaryOfChargesViewModel,
    private val cancellationPolicyViewModel: CancellationPolicyViewModel,
    private val taxesAndFeesViewModel: TaxesAndFeesViewModel,
    private val priceBreakdownCoordinator: PriceBreakdownCoordinator,
    val paymentInformationViewModel: PaymentInformationViewModel,
    val travelInsuranceViewModel: TravelInsuranceViewModel,
    private val emailPreferenceViewModel: EmailPreferenceViewModel,
    private val reservationsRepository: ReservationsRepository,
    private val userDataManager: UserDataManager,
    private val appScopedData: AppScopedData,
    private val checkoutDataManager: CheckoutDataManager,
    private val loyaltyAccountManager: LoyaltyAccountManager,
    private val splitContextProvider: SplitContextProvider,
) : ViewModel() {

    private val _viewStateFlow = MutableStateFlow<BookingUiState<CheckoutViewState>>(BookingUiState.InProgress)
    val viewStateFlow: StateFlow<BookingUiState<CheckoutViewState>> = _viewStateFlow
    /**
     * Conflated channel: trySend never suspends, and an event sent before the collector took the
     * previous one replaces it, so only the latest pending event survives. receiveAsFlow hands
     * each event to a single collector.
     */
    private val events = Channel<UiEvent>(capacity = Channel.CONFLATED)
    val uiEvents: Flow<UiEvent> = events.receiveAsFlow()

    private lateinit var reservation: Reservation
    private lateinit var checkoutCriteria: CheckoutCriteria
    private var remainingTimeToCheckout: Long = 0

    private var needVerifyReservationAfterFgTimeout = false
    private var isInBackground = false
    private var currentMonitorCallback: VerifyCallback? = null

    val insurancePackage: InsurancePackage? by lazy { checkoutDataManager.insurancePackage }

    private var checkout: Checkout? = null
    private var selectedCountry: Country? = null
    private var guestProfile: GuestProfile? = null
    private var loyaltyNumber: String? = null
    private var showCpPrompt = false
    private var showSignInPrompt = false

    init { loadCheckout() }

    fun onTimeRemainingUpdated(timeUntilCheckout: Long) {
        remainingTimeToCheckout = timeUntilCheckout
        events.trySend(UiEvent.UpdateTimeRemaining(timeUntilCheckout))
    }

    fun onTimerFinished() = events.trySend(UiEvent.NavigateBack(UiEvent.NavigateBack.Reason.TIMEOUT))

    fun onCheckoutSubmissionSuccess() = events.trySend(UiEvent.ShowToast(StringResources.verify_toast_confirmed))

    fun onCheckoutInitializationError(error: Exception) = events.trySend(UiEvent.NavigateBack(UiEvent.NavigateBack.Reason.ERROR))

    fun setShowCpPrompt(show: Boolean) {
        showCpPrompt = show
    }

    fun setShowSignInPrompt(show: Boolean) {
        showSignInPrompt = show
    }

    fun attach(callback: VerifyCallback) {
        currentMonitorCallback = callback
        // The callback is always stored, but verification runs only when a post-timeout check is
        // pending and the callback reports foreground.
        if (!needVerifyReservationAfterFgTimeout || !callback.isForeground()) return

        // The flag is cleared before verifying, so one pending check triggers one verification.
        needVerifyReservationAfterFgTimeout = false

        callback.verifyReservationAccountUpdate(
            monitorListener = object : TimeoutMonitorListener {
                override fun stopTimeoutToast() { events.trySend(UiEvent.StopTimeoutToast) }
                override fun createAndShowTimeoutToast() = handleCreateAndShowTimeoutToast()
                override fun setupVerifyActivity() { setupViewBinding() }
                override fun onBookingError() { setupViewBinding() }
                override fun onCheckoutInitializationError(error: Exception) {
                    this@CheckoutScreenViewModel.onCheckoutInitializationError(error)
                }
            }
        )
    }

    fun detach() { currentMonitorCallback = null }

    fun onAppStateChanged(fg: Boolean, animate: Boolean) {
        isInBackground = !fg
        if (fg) {
            // The stub always reports foreground, so a pending check is consumed here. Its
            // verifyReservationAccountUpdate does nothing.
            attach(object : VerifyCallback {
                override fun isForeground() = true
                override fun verifyReservationAccountUpdate(timeoutListener: TimeoutMonitorListener, startTimer: Boolean, animate: Boolean) {}
                override fun setupViewBinding() {}
                override fun navigateInitiallyError() { onCheckoutInitializationError(Exception("Initial error")) }
            })
        } else handleShowTimeoutToast()
    }

    private fun loadCheckout() {
        viewModelScope.launch {
            // Saved state is read on the IO dispatcher. A missing checkout or reservation throws
            // inside this coroutine, so none of the setup below runs.
            val data = withContext(Dispatchers.IO) { savedStateHandle.get<ByteArray>(CheckoutActivity.SAVED_STATE_CHECKOUT) ?: throw IllegalStateException("No checkout") }
            val checkout = withContext(Dispatchers.IO) { unmarshall(data) }
            reservation = savedStateHandle[CheckoutActivity.SAVED_STATE_RESERVATION] ?: throw IllegalStateException("No reservation")
            // Saved criteria take precedence; they are rebuilt from the unmarshalled checkout only
            // when none were saved.
            checkoutCriteria = savedStateHandle[CheckoutActivity.SAVED_STATE_CRITERIA] ?: CheckoutCriteria.create(checkout, isSplitRateCheckout)

            paymentInformationViewModel.connectToPaymentPanel(checkout, checkoutCriteria)
            taxesAndFeesViewModel.setIncludeTaxTotalLabel(true)
            taxesAndFeesViewModel.setDisplayTotalTaxes(checkout)
            priceBreakdownCoordinator.setCheckout(checkout, reservation)

            TimeoutReservationService.setCheckout(checkout)

            // Registered only after loading finishes. StateFlow skips equal consecutive values, so
            // the widget event fires only when a different Success state arrives.
            viewStateFlow
                .filterIsInstance<BookingUiState.Success<CheckoutViewState>>()
                .onEach { success ->
                    events.trySend(UiEvent.UpdatePriceWidget(success.model.shouldShowPriceWidget))
                }
                .launchIn(viewModelScope)
        }
    }

    fun verifyViewData(guestInfoHasBeenDisplayed: Boolean, hasBeenInForeground: Boolean) {
        // This reduces to flag && (guestInfoHasBeenDisplayed || !hasBeenInForeground). With the
        // flag set, (false, true) skips the check, while (false, false) and (true, either) run it.
        if (needVerifyReservationAfterFgTimeout && (guestInfoHasBeenDisplayed || (!guestInfoHasBeenDisplayed && !hasBeenInForeground))) {
            currentMonitorCallback?.verifyReservationAccountUpdate(
                monitorListener = object : TimeoutMonitorListener {
                    override fun stopTimeoutToast() { events.trySend(UiEvent.StopTimeoutToast) }
                    override fun createAndShowTimeoutToast() = handleCreateAndShowTimeoutToast()
                    override fun setupVerifyActivity() { setupViewBinding() }
                    override fun onBookingError() { setupViewBinding() }
                    override fun onCheckoutInitializationError(error: Exception) {
                        this@CheckoutScreenViewModel.onCheckoutInitializationError(error)
                    }
                }
            )
        }
    }

    fun getRemainingTimeToCheckout() = remainingTimeToCheckout

    private fun setupViewBinding() {
        // Reaching setup means any timeout check is done, so the countdown and pending flag are
        // reset before the UI is rebuilt.
        remainingTimeToCheckout = 0
        needVerifyReservationAfterFgTimeout = false

        viewModelScope.launch {
            val bookingInfo = checkoutDataManager.bookingInfo()

            events.trySend(UiEvent.SendCallback { callback ->
                callback.setupActivity(reservation != null, false)
                callback.exitApp { events.trySend(UiEvent.CloseApp) }
            })

            // With no reservation currency, an empty string is passed on.
            val currency = appScopedData.reservationCurrency ?: ""
            summaryOfChargesViewModel.setRoomProduct(bookingInfo?.productInfo, checkoutCriteria, currency)
            summaryOfChargesViewModel.setSplitRateContext(isSplitRateCheckout)
            taxesAndFeesViewModel.setSplitRateContext(isSplitRateCheckout)

            paymentInformationViewModel.setOnCompleteBookingCallback { criteria ->
                events.trySend(UiEvent.ShowLoading)
                events.trySend(UiEvent.SendCallback { callback ->
                    callback.updateCompleteBookingCta(false)
                    callback.trackCompleteBookingCta()
                })
                callCompleteBooking(criteria)
            }

            val insurancePackage = checkoutDataManager.insurancePackage

            // A failed insurance offer call does not abort setup. Its message is shown and setup
            // continues; an exception with a null message shows no alert.
            var errorMsg: String? = null

            try {
                callInsuranceOfferCta(bookingInfo?.confirmationNumber, emailPreferenceViewModel.getEmail(), emailPreferenceViewModel.getEnrollInChoicePrivileges())
            } catch (e: Exception) {
                Logger2.error(LOG_TAG, "Error on update", e)
                errorMsg = e.message
            }

            if (errorMsg != null) {
                events.trySend(UiEvent.ShowAlert(title = StringResources.error, message = errorMsg))
            }

            // Sent last so the pager and timeout toast are configured after any alert, and loading
            // is hidden at the end.
            events.trySend(UiEvent.SendCallback { callback ->
                callback.setupViewPager(
                    emailPreferenceViewModel,
                    cancellationPolicyViewModel,
                    cancellationPolicyViewModel.getDisplayPolicyString(reservation.timezoneId ?: "", reservation.details),
                    taxesAndFeesViewModel,
                    insurancePackage != null
                )
                callback.refresh(true)
                callback.createAndShowTimeoutToast()
                callback.styleDropIn(true)
                callback.bringPriceBreakdownToFront()
                callback.hideLoading()
            })
        }
    }

    private fun handleShowTimeoutToast() {
        // Refreshed from the service on every background transition, even when no check is
        // pending.
        remainingTimeToCheckout = TimeoutReservationService.getTimeoutsRemaining()

        if (needVerifyReservationAfterFgTimeout) {
            if (isInBackground) events.trySend(UiEvent.StopTimeoutToast)
            else handleCreateAndShowTimeoutToast()
        }
    }

    private fun handleCreateAndShowTimeoutToast() {
        events.trySend(UiEvent.SendCallback { it.createAndShowTimeoutToast() })
        events.trySend(UiEvent.StartTimersAndTasks)
    }

    fun choicePrivilegesAndRegistration(checkoutCriteria: CheckoutCriteria?, onComplete: () -> Unit) {
        // Without an activity, enrollment and registration are skipped and onComplete runs at
        // once.
        getActivity?.let {
            if (paymentInformationViewModel.getEnrollInChoicePrivileges()) {
                signupForChoicePrivileges(checkoutCriteria, onComplete)
            } else ssoTokenRegister(onComplete)
        } ?: onComplete()
    }

    private fun ssoTokenRegister(onComplete: () -> Unit) {
        // Failure and success are handled the same way: the progress dialog is dismissed and the
        // flow continues, and the error code is not used.
        loyaltyAccountManager.createLoyaltyAccountWithToken(appScopedData.xhToken, object : CreateLoyaltyAccountCallback {
            override fun onFailure(errorCode: Int) {
                events.trySend(UiEvent.SendCallback { it.dismissProgressDialog() })
                onComplete()
            }

            override fun onSuccess(loyaltyAccount: LoyaltyAccount?) {
                events.trySend(UiEvent.SendCallback { it.dismissProgressDialog() })
                onComplete()
            }
        })
    }

    private fun callCompleteBooking(checkoutCriteria: CheckoutCriteria) {
        viewModelScope.launch {
            CompleteBookingAction(this@CheckoutScreenViewModel, checkoutCriteria).execute()
        }
    }

    private fun handleBookingSuccess(checkoutCriteria: CheckoutCriteria) {
        // Timeout tracking and saved checkout state are cleared before enrollment. Navigation to
        // confirmation waits until enrollment or registration reports back, and the rewards
        // refresh is fire-and-forget.
        TimeoutReservationService.clearCheckout()
        checkoutDataManager.clearCheckoutState()
        choicePrivilegesAndRegistration(checkoutCriteria) {
            rewardsRepository.updateRewardsAccount(appScopedData.xhToken, object : RewardsUserDataCallback<RewardsUserData?> {
                override fun onSuccess(data: RewardsUserData?) {}
                override fun onError(error: RewardsUserDataError) {}
            })
            events.trySend(UiEvent.NavigateToConfirmation)
        }
    }

    private suspend fun handleBookingFailure(response: CheckoutServiceResponse) {
        val checkoutResponse = CheckoutResponse.create(response)
        handleBookingError(Exception(checkoutResponse.errorString))
    }

    private fun handleBookingError(error: Throwable?) {
        Logger2.error(LOG_TAG, "CheckoutService error: $error")
        // PayPal telemetry is sent only when a market id is present and the last PayPal payment
        // fails the validity check.
        gcpMarketId?.let { marketId ->
            val payPalPayment = CheckoutDataManager.getLastPayPalPayment()
            if (!CheckoutUtils.isPayPalPaymentValid(payPalPayment)) {
                val details = CheckoutDataManager.getLastPayPalPaymentDetails()
                CheckoutTelemetry.sendPayPalSdkCallbackNilNilEvent(marketId, details, insurancePackage != null)
            }
        }

        // This error code shows the service's own message. The expired-at-checkout code shows a
        // fixed message; both finish the screen on dismiss.
        if (error is ServiceExceptionDroid && error.errorCode == 8201) {
            events.trySend(UiEvent.ShowAlertWithFinish(title = StringResources.error, message = ExceptionUtils.getErrorMessage(error)))
        } else if (error is ServiceExceptionDroid && error.errorCode == ExceptionUtils.ERROR_CODE_RESERVATION_EXPIRED_AT_CHECKOUT) {
            events.trySend(UiEvent.ShowAlert(title = StringResources.error, message = StringResources.exception_error_RESERVATION_EXPIRED_AT_CHECKOUT, finishOnDismiss = true))
        } else {
            events.trySend(UiEvent.ShowAlert(title = StringResources.presentation_error_untitled, message = StringResources.orderstatus_error_message, finishOnDismiss = true))
        }
    }

    private suspend fun buildViewState(checkout: Checkout): BookingUiState<CheckoutViewState> =
        BookingUiState.Success(CheckoutViewState(checkout, guestProfile, selectedCountry))

    // Rebuilds the view state after a guest information change
    private fun refreshEmailPreference() {
        val checkout = checkout ?: return
        viewModelScope.launch {
            // The previous state is ignored; the new state depends only on checkout, guest profile
            // and selected country.
            _viewStateFlow.update { buildViewState(checkout) }
        }
    }

    private fun updateLoyaltyNumber(loyaltyNumber: String?) {
        this.loyaltyNumber = loyaltyNumber
    }

    private suspend fun awaitVerification(): Boolean = needVerifyReservationAfterFgTimeout

    @VisibleForTesting
    fun signUpForChoiceWithoutToast(checkoutCriteria: CheckoutCriteria): Deferred<Boolean> {
        // Every path through signupForChoicePrivileges calls onComplete, so this always completes
        // with true, even when enrollment fails or is skipped.
        return CompletableDeferred<Boolean>().apply { signupForChoicePrivileges(checkoutCriteria) { complete(true) } }
    }

    private fun signupForChoicePrivileges(checkoutCriteria: CheckoutCriteria?, onComplete: () -> Unit) {
        getActivity?.let { activity ->
            val guestProfile = CheckoutUtils.getGuestProfile(activity, checkoutCriteria)
            loyaltyAccountManager.setEnrollInChoicePrivilegesSetting(true)
            // A sign-up already in progress is not joined: onComplete runs immediately without
            // waiting for it.
            if (!loyaltyAccountManager.isSignUpInProgress()) {
                loyaltyAccountManager.setSignUpInProgress(true)
                events.trySend(UiEvent.SendCallback { callback -> callback.beginSignUp() })

                loyaltyAccountManager.fetchNewGuestLoyaltyAccount(guestProfile, object : FetchNewGuestLoyaltyAccountCallback {
                    override fun onSuccess(loyaltyAccount: LoyaltyAccount?) {
                        loyaltyAccountManager.setSignUpInProgress(false)
                        events.trySend(UiEvent.SendCallback { callback -> callback.endSignUp(true, checkoutCriteria) })
                        onComplete()
                    }

                    override fun onFailure(error: String?) {
                        loyaltyAccountManager.setSignUpInProgress(false)
                        events.trySend(UiEvent.SendCallback { callback -> callback.endSignUp(false, checkoutCriteria) })
                        onComplete()
                    }
                })
            } else onComplete()
        } ?: onComplete()
    }

    companion object {
        private const val LOG_TAG = "CheckoutScreenViewModel"
    }

    class ProfileCollector(private val viewModel: CheckoutScreenViewModel) : FlowCollector<GuestProfile?> {
        override suspend fun emit(value: GuestProfile?) {
            viewModel.guestProfile = value
            // Only a non-null profile hides the prompts; a null profile leaves them as they were.
            if (viewModel.guestProfile != null) {
                viewModel.setShowSignInPrompt(false)
                viewModel.setShowCpPrompt(false)
            }
            // A profile arriving before any checkout is stored but does not change the view state.
            viewModel.checkout?.let { checkout ->
                viewModel._viewStateFlow.update {
                    viewModel.buildViewState(checkout)
                }
            }
        }
    }

    class CheckoutCollector(private val viewModel: CheckoutScreenViewModel) : FlowCollector<Checkout?> {
        override suspend fun emit(value: Checkout?) {
            if (value != null) {
                viewModel._viewStateFlow.update { viewModel.buildViewState(value) }
            } else {
                // Idle is shown while the checkout is fetched again. SRD and PPC rate codes fetch
                // with actualCheckout = false.
                viewModel._viewStateFlow.update { BookingUiState.Idle }
                val info = viewModel.appScopedData
                val reservation = info.reservation
                val rateCode = reservation?.checkoutRateCode
                val isActualCheckout = !RatePlanCodes.isSrdOrPpc(rateCode)
                viewModel.checkoutDataManager
                    .fetchCheckout(
                        confirmationNumber = info.confirmationNumber,
                        actualCheckout = isActualCheckout,
                        fromVerifyActivity = false,
                        checkoutRateCode = rateCode,
                    ).onFailure {
                        // A failed refetch is treated as a timeout and navigates back with reason
                        // TIMEOUT.
                        viewModel.onTimerFinished()
                    }
            }
        }
    }

    class RoomDetailsCollector(private val viewModel: CheckoutScreenViewModel) : FlowCollector<RoomDetailsEffect> {
        override suspend fun emit(value: RoomDetailsEffect) {
            if (value is RoomDetailsEffect.NavigateBack) {
                viewModel.events.trySend(UiEvent.ShowSnackbar(message = StringResources.room_details_navigate_back_message))
            }
        }
    }

    class CountryCollector(private val viewModel: CheckoutScreenViewModel) : FlowCollector<GuestInformationEvent> {
        override suspend fun emit(value: GuestInformationEvent) {
            if (value is GuestInformationEvent.CountryChanged) {
                Logger2.debug("TAG", "Selected Country: ${value.country.name}")
                viewModel.selectedCountry = value.country
                viewModel.refreshEmailPreference()
            }
            if (value is GuestInformationEvent.LoyaltyNumberChanged) {
                viewModel.updateLoyaltyNumber(value.loyaltyNumber)
            }
            if (value is GuestInformationEvent.PostalCodeChanged) {
                viewModel.refreshEmailPreference()
            }
            if (value is GuestInformationEvent.Reset) {
                viewModel.setShowCpPrompt(false)
            }
        }
    }

    class InsuranceCollector(private val viewModel: CheckoutScreenViewModel) : FlowCollector<InsuranceDecision?> {
        override suspend fun emit(value: InsuranceDecision?) {
            if (value is InsuranceDecision.PurchaseDecisionMade) {
                viewModel.summaryOfChargesViewModel.setTravelInsuranceCost(value.purchase?.let { BigDecimal.valueOf(it.totalPrice) })
                // Cost is null when there is no purchase. Purchasing is true only for a positive
                // total: a purchase with totalPrice 0.0 sets cost 0 but purchasing false.
                viewModel.paymentInformationViewModel.setPurchasing(value.purchase != null && (value.purchase?.totalPrice ?: 0.0) > 0)
            }
        }
    }

    class CompleteBookingAction(val viewModel: CheckoutScreenViewModel, val criteria: CheckoutCriteria) {
        suspend fun execute() {
            // Insurance errors are cleared before submitting so stale errors are not shown against
            // the new attempt.
            viewModel.travelInsuranceViewModel.clearErrors()
            viewModel.checkoutDataManager.submitCheckout(criteria)
                .onSuccess { service ->
                    viewModel.checkout = service.checkout
                    if (service.status == ResponseStatus.OK) {
                        viewModel.handleBookingSuccess(criteria)
                        // Refresh is sent right after handleBookingSuccess returns, which can be
                        // before the confirmation navigation event.
                        viewModel.events.trySend(UiEvent.Refresh)
                    } else {
                        viewModel.handleBookingFailure(service)
                    }
                }
                .onFailure { viewModel.handleBookingError(it) }
        }
    }

    class TimerFlowCollector(private val viewModel: CheckoutScreenViewModel) {
        suspend fun collectRemaining(collector: FlowCollector<Long>, totalMillis: Long) {
            val elapsed = ElapsedClock()
            // The clock is created just above, so elapsed is near zero. For 300000 ms the
            // countdown starts at about 300000 and ticks every 1000 ms.
            val remaining = totalMillis - elapsed.elapsed()

            collector.emitAll(
                CountDownFlow(remaining, 1000L, elapsed)
                    .onCompletion { cause ->
                        if (cause == null) viewModel.onTimerFinished()
                    },
            )
        }
    }

    class VerifyTimeoutAction(private val viewModel: CheckoutScreenViewModel) {
        suspend fun execute() {
            if (!viewModel.awaitVerification()) return
        }
    }
}
