/*
 * Drives a hotel checkout screen. It collects the checkout, the guest profile and the events of
 * the child section view models, rebuilds a Ready view state from the checkout and its hotel, and
 * sends one-shot UiEvents through a shared flow for dialogs, navigation, progress and toasts. The
 * Book action validates the guest and payment sections. completeBooking then builds
 * CheckoutCriteria from the sections, benefit codes, the enrollment choice, insurance and partner
 * tracking, submits it on the network dispatcher, and routes the answer to success bookkeeping,
 * section errors or error dialogs. The checkout, hotel, guest profile and enrollment flags live in
 * mutable fields shared by the collectors, the view-state builder and the booking path. Booking
 * and insurance quoting do nothing until a checkout has arrived.
 */
package chi.feature.checkout.vm

import app.analytics2.Analytics
import app.analytics2.ScreenEvent
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import affiliatetracking.CjTracker
import affiliatetracking.PartnerizeTracker
import chi.mobile.feature.tellenix.TellenixPage
import checkout.summary.SummaryOfChargesViewModel
import app.checkout2.CalendarHelper
import app.checkout2.CheckoutHelper
import app.ui4.AdultsOnlyAcknowledgement
import booking.BookingConfiguration
import checkoutscreen.CheckoutAction
import checkoutscreen.CheckoutViewState
import app.ui4.UiEvent
import chi.feature.checkout.datamanager.CheckoutDataManager
import chi.feature.checkout.roomdetails.vm.RoomDetailsViewModel
import chi.feature.checkout.ui.HotelDataSource
import chi.feature.confirmation.BookingConfirmationActivity
import chi.feature.confirmation.BookingConfirmationConfiguration
import app.deeplink.DeepLinkUrls
import com.drabenix.android.application.ChoiceData
import com.drabenix.android.feature.tellenix.TellenixBannerParams
import com.drabenix.android.feature.guest.manager.GuestProfileManager
import com.drabenix.android.feature.multiroom.ui.AddRoomActivity
import com.drabenix.android.feature.reservation.confirmation.ReservationConfirmationActivity
import com.drabenix.android.model.bookingWindow
import com.drabenix.android.prefs.ConfigPreferences
import com.drabenix.android.prefs.SearchPreferences
import com.drabenix.android.prefs.UserPreferences
import com.drabenix.android.util.braze.BrazeAnalytics
import com.drabenix.android.util.firebase.FirebaseUtil
import com.drabenix.androidcommon.util.RatePlanCodes
import com.drabenix.androiddata.service.exception.ApiUnavailableException
import com.drabenix.androiddata.service.exception.CredentialsException
import com.drabenix.androiddata.service.exception.ParseException
import com.drabenix.androiddata.service.exception.ProcessingException
import com.drabenix.androiddata.service.webapi.model.Checkout
import com.drabenix.androiddata.service.webapi.model.Country
import com.drabenix.androiddata.service.webapi.model.Guest
import com.drabenix.androiddata.service.webapi.model.GuestProfile
import com.drabenix.androiddata.service.webapi.model.Hotel
import com.drabenix.androiddata.service.webapi.model.LoyaltyAccount
import com.drabenix.androiddata.service.webapi.model.PaymentCard
import com.drabenix.androiddata.service.webapi.model.enums.HotelOptionalAttribute
import com.drabenix.androiddata.service.webapi.model.request.CheckoutCriteria
import com.drabenix.androiddata.service.webapi.model.request.GuestCriteria
import com.drabenix.androiddata.service.webapi.model.response.CheckoutServiceResponse
import com.drabenix.androiddata.service.webapi.model.response.allErrors
import ui.displaytext.DisplayText
import app.richtext.createTextElement
import app.environment.EnvironmentPreferences
import app.checkout.guestinfo.GuestInformationViewModel
import garlatia.HotelInfoMapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import checkout.paymentinformation.PaymentInformationViewModel
import app.comment.CommentViewModel
import reservations.ReservationRepository
import strings.StringIds
import travelinsurance.ui.TravelInsuranceViewModel
import androidx.annotation.Keep
import androidx.annotation.VisibleForTesting
import chi.feature.checkout.roomdetails.vm.RoomDetailsEffect
import com.drabenix.android.model.Reservation
import com.drabenix.androidcommon.util.Logger2
import com.drabenix.androiddata.service.webapi.model.enums.ResponseStatus
import app.checkout.guestinfo.GuestInformationEvent
import travelinsurance.ui.InsuranceDecision
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import app.resid.StringResources
import timing.ElapsedClock
import java.math.BigDecimal
import android.os.SystemClock
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import com.drabenix.androiddata.service.webapi.model.response.UserAccountStateServiceResponse

/**
 * The child section view models are public so the screen can bind each section to its own model.
 * networkDispatcher defaults to Dispatchers.IO and is used for the booking submission and the
 * account-state fetch.
 */
@Keep
class CheckoutScreenViewModel(
    private val bookingConfiguration: BookingConfiguration,
    private val bookingDataManager: CheckoutDataManager,
    private val hotelDataManager: HotelDataSource,
    private val guestDataManager: GuestProfileManager,
    private val staysDataManager: ReservationRepository,
    private val configPreferences: ConfigPreferences,
    private val searchPreferences: SearchPreferences,
    private val preferences: UserPreferences,
    private val firebaseUtil: FirebaseUtil,
    private val brazeDelegate: BrazeAnalytics,
    private val environmentPreferences: EnvironmentPreferences,
    val summaryOfChargesViewModel: SummaryOfChargesViewModel,
    val roomDetailsViewModel: RoomDetailsViewModel,
    val guestInformationViewModel: GuestInformationViewModel,
    val paymentInformationViewModel: PaymentInformationViewModel,
    val specialRequestsViewModel: CommentViewModel,
    val travelInsuranceViewModel: TravelInsuranceViewModel,
    private val networkDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ViewModel(), KoinComponent {

    /**
     * Only buildReadyViewState and a successful submission assign these. Most actions return early
     * or skip their work while either is still null.
     */
    private var checkout: Checkout? = null
    private var hotel: Hotel? = null

    /**
     * privacyHasEmail resets and recomputes both values each time it runs. Only that method and
     * setCountry read them.
     */
    private var hasEmailPreference: Boolean = false
    var emailPreferenceEnabled: Boolean = false
        private set

    /**
     * buildReadyViewState derives both flags. Book uses them to require the non-refundable
     * acknowledgement and to skip the payment check on SRD rates.
     */
    private var isNonRefundable: Boolean = false
    private var isSrdRate: Boolean = false
    private var guestProfile: GuestProfile? = null
    /**
     * Starts as a country coded "US". Before the guest picks a country, an empty loyalty number
     * therefore turns enrollment on in onLoyaltyNumberChanged.
     */
    private var selectedCountry: Country? = Country().apply { code = "US" }

    var isBookingInProgress by mutableStateOf(false)

    /**
     * Checkbox feed from view,
     */
    var enrollInChoicePrivileges: Boolean by mutableStateOf(true)

    /**
     * These are Compose snapshot states, so the screen recomposes when the view model changes
     * them. showCpPrompt is cleared once a profile is loaded, a loyalty number is entered, or the
     * guest information section resets.
     */
    var optOutOfMarketing: Boolean by mutableStateOf(false)
    var showCpPrompt: Boolean by mutableStateOf(true)
    var nonRefundableAcknowledged: Boolean by mutableStateOf(false)
    /**
     * Once Book sets this flag, later Book actions still validate and track but don't submit until
     * the flag is false again. Nothing in this class sets it back to false.
     */
    var showNonRefundableDialog: Boolean by mutableStateOf(false)
    /**
     * Cleared at the start of every Book. processErrors fills it with the error values that the
     * guest section did not claim.
     */
    var errorCodes by mutableStateOf<List<String>>(listOf())
        private set
    /**
     * Mirrors the adults-only checkbox. It is carried into each rebuilt Ready state and decides
     * whether booking is enabled for an adults-only hotel.
     */
    private var adultOnlyAccepted: Boolean = false

    /**
     * There is no replay, so events sent while no one collects are lost. With one extra slot,
     * tryEmit returns false and drops the event when a slow collector hasn't taken the previous
     * one. The emit calls used elsewhere suspend and wait instead.
     */
    private val _events = MutableSharedFlow<UiEvent>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.SUSPEND,
    )

    val eventFlow: Flow<UiEvent> = _events.asSharedFlow()

    /**
     * Stays Loading until CheckoutCollector gets the first non-null checkout and
     * buildReadyViewState finishes the hotel fetch.
     */
    private val _viewState = MutableStateFlow<CheckoutViewState>(CheckoutViewState.Loading)

    val viewState: StateFlow<CheckoutViewState> = _viewState.asStateFlow()

    // Counts down the time left to complete the booking
    @OptIn(ExperimentalCoroutinesApi::class)
    val timerFlow: Flow<Long> = bookingDataManager.observeExpiryTime().flatMapLatest { expiration ->
        flow {
            // Emits the milliseconds left about once a second and always ends with a single 0. For
            // an expiration 2,500 ms ahead it emits roughly 2500, 1500 and 500, then 0. An
            // expiration already in the past emits only 0. flatMapLatest restarts the countdown
            // whenever a new expiration arrives. The data manager gives the expiration on the
            // elapsedRealtime clock.
            var remaining = expiration - SystemClock.elapsedRealtime()
            while (remaining > 0) {
                emit(remaining)
                delay(1_000L)
                remaining = expiration - SystemClock.elapsedRealtime()
            }
            emit(0L)
        }
    }

    /**
     * Read once when the view model is built, so a later flag change doesn't reach this screen.
     */
    val firebaseFlagEnabled = firebaseUtil.isDesignRefreshCheckoutActive()

    /**
     * Both are assigned inside loadCheckout's coroutine after the first checkout arrives. Reading
     * either one before that throws UninitializedPropertyAccessException.
     */
    private lateinit var reservation: Reservation
    private lateinit var checkoutCriteria: CheckoutCriteria
    /**
     * Milliseconds left on the hold, as last reported by the screen or computed from the data
     * manager's expiry. setupViewBinding zeroes it.
     */
    private var remainingTimeToCheckout: Long = 0

    private var needVerifyReservationAfterFgTimeout = false
    /**
     * isInBackground is the negation of the last foreground flag passed to onAppStateChanged.
     * currentMonitorCallback holds the callback from attach until detach, and verifyViewData calls
     * through it.
     */
    private var isInBackground = false
    private var currentMonitorCallback: VerifyCallback? = null

    /**
     * Set from guest information events, or from the enrolled account on the booked checkout once
     * the booking succeeds.
     */
    private var loyaltyNumber: String? = null
    private var showSignInPrompt = false

    /**
     * Each source is collected in its own viewModelScope coroutine, so a slow collector doesn't
     * hold up the others. All of them stop when the view model is cleared.
     */
    init {
        // Every profile emission, null included, is stored and the Ready state is rebuilt if a
        // checkout is loaded.
        viewModelScope.launch {
            guestDataManager.guestProfileLiveData.asFlow().collect(ProfileCollector(this@CheckoutScreenViewModel))
        }

        viewModelScope.launch {
            bookingDataManager.getCheckout().collect(CheckoutCollector(this@CheckoutScreenViewModel))
        }

        // Every room change re-quotes travel insurance. refreshInsuranceQuote returns quietly
        // while the hotel, the checkout or a buildable guest is missing.
        viewModelScope.launch {
            roomDetailsViewModel.roomChanges().collect {
                refreshInsuranceQuote()
            }
        }

        roomDetailsViewModel.setCurrency(hotel?.currency)

        viewModelScope.launch {
            roomDetailsViewModel.effects.collect(RoomDetailsCollector(this@CheckoutScreenViewModel))
        }

        // Country, loyalty number, postal code and reset events from the guest information section
        // update the enrollment prompt and checkbox.
        viewModelScope.launch {
            guestInformationViewModel.events.collect(CountryCollector(this@CheckoutScreenViewModel))
        }

        viewModelScope.launch {
            travelInsuranceViewModel.getPurchaseEvents().collect(InsuranceCollector(this@CheckoutScreenViewModel))
        }

        // Runs after the collectors are launched, so loadCheckout's first() and CheckoutCollector
        // both read the same checkout source.
        loadCheckout()
    }

    /**
     * Keeps the value for getRemainingTimeToCheckout and forwards it to the screen. The event is
     * dropped if the buffer is full.
     */
    fun onTimeRemainingUpdated(timeUntilCheckout: Long) {
        remainingTimeToCheckout = timeUntilCheckout
        _events.tryEmit(UiEvent.UpdateTimeRemaining(timeUntilCheckout))
    }

    /**
     * These expression-bodied handlers return the Boolean from tryEmit, which is false when the
     * event could not be buffered.
     */
    fun onTimerFinished() = _events.tryEmit(UiEvent.NavigateBack(UiEvent.NavigateBack.Reason.TIMEOUT))

    fun onCheckoutSubmissionSuccess() = _events.tryEmit(UiEvent.ShowToast(StringResources.verify_toast_confirmed))

    fun onCheckoutInitializationError(error: Exception) = _events.tryEmit(UiEvent.NavigateBack(UiEvent.NavigateBack.Reason.ERROR))

    fun setShowSignInPrompt(show: Boolean) {
        showSignInPrompt = show
    }

    /**
     * The callback is always stored. Verification runs only when it is pending and the callback
     * reports it is in the foreground, and the flag is cleared first so a pending verification
     * runs once. Both the verify and the booking-error outcomes rebuild the screen through
     * setupViewBinding.
     */
    fun attach(callback: VerifyCallback) {
        currentMonitorCallback = callback
        if (!needVerifyReservationAfterFgTimeout || !callback.isForeground()) return

        needVerifyReservationAfterFgTimeout = false

        callback.verifyReservationAccountUpdate(
            monitorListener = object : TimeoutMonitorListener {
                override fun stopTimeoutToast() { _events.tryEmit(UiEvent.StopTimeoutToast) }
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

    /**
     * Coming to the foreground attaches a callback that reports itself as foreground. Going to the
     * background refreshes the time left and, if verification is pending, stops the timeout toast.
     */
    fun onAppStateChanged(fg: Boolean, animate: Boolean) {
        isInBackground = !fg
        if (fg) {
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
            // The checkout is the data manager's first one and the reservation the booking
            // configuration's; the criteria are built from that checkout. The payment, charges
            // and taxes sections and the hold's expiry follow the data manager's checkout on
            // their own.
            val checkout = bookingDataManager.getCheckout().first()
            reservation = bookingConfiguration.reservation
            checkoutCriteria = CheckoutCriteria().apply {
                contextId = checkout.contextId
                guaranteeMethod = checkout.guaranteeMethod
                clientId = checkout.clientId
            }

            // Registered only after loading finishes. StateFlow skips equal consecutive values, so
            // the widget event fires only when a different Ready state arrives.
            viewState
                .filterIsInstance<CheckoutViewState.Ready>()
                .onEach { ready ->
                    _events.tryEmit(UiEvent.UpdatePriceWidget(ready.shouldShowPriceWidget))
                }
                .launchIn(viewModelScope)
        }
    }

    /**
     * The condition reduces to guestInfoHasBeenDisplayed or not hasBeenInForeground. For example,
     * guest info not shown and already in the foreground means no verification. Nothing happens if
     * no callback is attached.
     */
    fun verifyViewData(guestInfoHasBeenDisplayed: Boolean, hasBeenInForeground: Boolean) {
        if (needVerifyReservationAfterFgTimeout && (guestInfoHasBeenDisplayed || (!guestInfoHasBeenDisplayed && !hasBeenInForeground))) {
            currentMonitorCallback?.verifyReservationAccountUpdate(
                monitorListener = object : TimeoutMonitorListener {
                    override fun stopTimeoutToast() { _events.tryEmit(UiEvent.StopTimeoutToast) }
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

    /**
     * The time left and the pending flag are reset synchronously, before the coroutine starts, so
     * a verifyViewData call arriving meanwhile does not verify a second time.
     */
    private fun setupViewBinding() {
        remainingTimeToCheckout = 0
        needVerifyReservationAfterFgTimeout = false

        viewModelScope.launch {
            // The screen's sections are built again from the data manager's checkout.
            _events.tryEmit(UiEvent.Refresh)

            var errorMsg: String? = null

            try {
                refreshInsuranceQuote()
            } catch (e: Exception) {
                Logger2.error(LOG_TAG, "Error on update", e)
                errorMsg = e.message
            }

            // An exception without a message leaves errorMsg null, so it is only logged and no
            // alert is shown.
            if (errorMsg != null) {
                _events.tryEmit(UiEvent.ShowAlert(title = StringResources.error, message = errorMsg))
            }

            // Sent last so the time left is shown after any alert, and loading is hidden at the
            // end.
            handleCreateAndShowTimeoutToast()
            _events.tryEmit(UiEvent.HideProgress)
        }
    }

    /**
     * The stored time left is refreshed on every call. Toast events are sent only while
     * verification is pending: in the background the toast stops, in the foreground the time left
     * is sent again and the timers restart.
     */
    private fun handleShowTimeoutToast() {
        remainingTimeToCheckout = timeLeftOnHold()

        if (needVerifyReservationAfterFgTimeout) {
            if (isInBackground) _events.tryEmit(UiEvent.StopTimeoutToast)
            else handleCreateAndShowTimeoutToast()
        }
    }

    /**
     * Sends the current time left computed from the expiry, followed by the signal for the screen
     * to start its timers. The order matters because the screen receives events in the order they
     * are sent.
     */
    private fun handleCreateAndShowTimeoutToast() {
        _events.tryEmit(UiEvent.UpdateTimeRemaining(timeLeftOnHold()))
        _events.tryEmit(UiEvent.StartTimersAndTasks)
    }

    /**
     * The data manager gives the hold's expiry on the elapsedRealtime clock; a passed expiry
     * leaves 0.
     */
    private fun timeLeftOnHold(): Long =
        (bookingDataManager.observeExpiryTime().value - SystemClock.elapsedRealtime()).coerceAtLeast(0L)

    fun choicePrivilegesAndRegistration(checkoutCriteria: CheckoutCriteria?, onComplete: () -> Unit) {
        // Without a loaded checkout, enrollment and registration are skipped and onComplete runs
        // at once. The criteria say whether the booking enrolled the guest.
        checkout?.let {
            if (checkoutCriteria?.enrollInChoicePrivileges == true) {
                signupForChoicePrivileges(checkoutCriteria, onComplete)
            } else ssoTokenRegister(onComplete)
        } ?: onComplete()
    }

    private fun ssoTokenRegister(onComplete: () -> Unit) {
        // The booking ran under the guest's own session, so no account token is registered
        // here (the member's account state is refreshed after it): the progress indicator is
        // hidden and the flow continues.
        _events.tryEmit(UiEvent.HideProgress)
        onComplete()
    }

    private fun callCompleteBooking(checkoutCriteria: CheckoutCriteria) {
        viewModelScope.launch {
            CompleteBookingAction(this@CheckoutScreenViewModel, checkoutCriteria).execute()
        }
    }

    private fun handleBookingSuccess(checkoutCriteria: CheckoutCriteria) {
        // The data manager keeps the booked checkout for the confirmation. Navigation to
        // confirmation waits until enrollment or registration reports back, and the rewards
        // refresh (the member's account state) is fire-and-forget.
        choicePrivilegesAndRegistration(checkoutCriteria) {
            // The account-state refresh runs only when a guest profile is loaded, in its own
            // coroutine whose result is not awaited. The confirmation event is sent right after it
            // is launched.
            if (guestProfile != null) viewModelScope.launch { fetchAccountState() }
            _events.tryEmit(UiEvent.NavigateToConfirmation)
        }
    }

    private suspend fun handleBookingFailure(response: CheckoutServiceResponse) {
        // The response's input and output errors go to the sections they belong to.
        processErrors(response)
    }

    // Rebuilds the view state after a guest information change
    private fun refreshEmailPreference() {
        // Does nothing before a checkout is loaded. The rebuild runs in a new coroutine because
        // buildReadyViewState suspends on the hotel fetch.
        val checkout = checkout ?: return
        viewModelScope.launch {
            _viewState.value = buildReadyViewState(checkout)
        }
    }

    /**
     * Keeps the number and re-derives the enrollment prompt and checkbox from it.
     */
    private fun updateLoyaltyNumber(loyaltyNumber: String?) {
        this.loyaltyNumber = loyaltyNumber
        onLoyaltyNumberChanged(loyaltyNumber)
    }

    private suspend fun awaitVerification(): Boolean = needVerifyReservationAfterFgTimeout

    /**
     * signupForChoicePrivileges calls its callback synchronously on every path, so the returned
     * Deferred is already completed with true when this returns.
     */
    @VisibleForTesting
    fun signUpForChoiceWithoutToast(checkoutCriteria: CheckoutCriteria): Deferred<Boolean> {
        return CompletableDeferred<Boolean>().apply { signupForChoicePrivileges(checkoutCriteria) { complete(true) } }
    }

    private fun signupForChoicePrivileges(checkoutCriteria: CheckoutCriteria?, onComplete: () -> Unit) {
        checkout?.let { checkout ->
            // The booking enrolled the guest: the booked checkout's guest carries the new loyalty
            // account. Without one the sign-up is logged as unconfirmed; either way the flow
            // continues.
            val loyaltyAccountNumber = checkout.guest?.loyaltyAccountNumber
            if (loyaltyAccountNumber.isNullOrEmpty()) {
                Logger2.error(LOG_TAG, "Loyalty sign-up for ${checkoutCriteria?.contextId} not confirmed")
            } else {
                loyaltyNumber = loyaltyAccountNumber
            }
            onComplete()
        } ?: onComplete()
    }

    /**
     * Fetches the guest's account state (profile and loyalty accounts) on the network dispatcher,
     * with the profile's saved cards; an OK answer replaces the cached profile and accounts. Null
     * when the call fails.
     */
    private suspend fun fetchAccountState(): UserAccountStateServiceResponse? = withContext(networkDispatcher) {
        // Any exception from the fetch is logged and turned into null. The caller in
        // handleBookingSuccess ignores the result.
        try {
            guestDataManager.fetchAccountState(guestProfile?.paymentCards.orEmpty())
        } catch (e: Exception) {
            Logger2.error(LOG_TAG, "Account state fetch failed", e)
            null
        }
    }


    /**
     * A non-empty number means the guest is already a member, so the prompt hides and enrollment
     * turns off. A null or empty number shows the prompt again and turns enrollment on only for a
     * US country. For any other country the checkbox keeps its current value.
     */
    private fun onLoyaltyNumberChanged(loyaltyNumber: String?) {
        if (!loyaltyNumber.isNullOrEmpty()) {
            showCpPrompt = false
            enrollInChoicePrivileges = false
            return
        }
        showCpPrompt = true
        val country = selectedCountry
        if (country != null && "US" == country.code) {
            enrollInChoicePrivileges = true
        }
    }

    /**
     * Nothing changes until a checkout is loaded, or when the country is null. The return inside
     * the profile branch leaves setCountry entirely, because let is inline. A signed-in guest is
     * therefore never offered enrollment, whatever the country.
     */
    private fun setCountry(selectedCountry: Country?) {
        checkout?.let { checkout ->
            selectedCountry?.let { country ->
                this.selectedCountry = country
                showCpPrompt = true

                val cpEnabled =
                    CheckoutHelper.requiresClosedUserGroup(checkout, configPreferences.configurations)

                guestProfile?.let {
                    enrollInChoicePrivileges = false
                    showCpPrompt = false
                    return
                }

                // Eligible countries enroll by default when the country is US or the rate requires
                // the closed user group. For example, an eligible non-US country on an ordinary
                // rate starts unchecked.
                if (country.isCpEligible) {
                    enrollInChoicePrivileges =
                        ("US" == country.code || cpEnabled)

                    // Initialize opt-out-of-marketing
                    if (enrollInChoicePrivileges && privacyHasEmail(country)) {
                        optOutOfMarketing = emailPreferenceEnabled
                    }
                } else {
                    // Country is not CP eligible
                    enrollInChoicePrivileges = false
                    showCpPrompt = false

                    // An ineligible country on a rate that requires the closed user group gets a
                    // dialog whose only button dismisses it. Enrollment stays off.
                    if (cpEnabled && CheckoutHelper.requiresClosedUserGroup(checkout, configPreferences.configurations)) {
                        val dialog = UiEvent.ShowDialog(
                            titleResId = StringIds.cpIneligibleTitle,
                            messageResId = StringIds.cpIneligibleMessage,
                            confirmButtonResId = StringIds.cpIneligibleButton,
                            confirmButtonAction = {
                                _events.tryEmit(UiEvent.Dismiss)
                            },
                        )

                        _events.tryEmit(dialog)
                    }
                }
            }
        }
    }

    /**
     * Returns true when any section of the country's privacy group has a sendEmail option marked
     * for checkout. It also sets emailPreferenceEnabled from whether the country enables sendEmail
     * by default. A missing group leaves both values false.
     */
    private fun privacyHasEmail(country: Country): Boolean {
        hasEmailPreference = false
        emailPreferenceEnabled = false

        val countryGroup = configPreferences.configurations.privacyPreferences.get(country.privacyPreferenceGroup)

        countryGroup?.groups?.forEach { section ->
            section.options.firstOrNull { item -> item.id == "sendEmail" && item.checkout }?.let {
                hasEmailPreference = true
                emailPreferenceEnabled =
                    country.preferencesEnabledByDefault.contains("sendEmail")
            }
        }

        return hasEmailPreference
    }

    private suspend fun isTimerValid(): Boolean {
        // The countdown's first value is the time left right now, so a hold that has already
        // expired gives 0 and thus false. A flow that ends without a value also counts as invalid.
        val date = timerFlow.firstOrNull()
        return date != null && date > 0
    }

    /**
     * Reset goes through the suspending emit after the data manager is reset, so it waits for
     * buffer space instead of being dropped.
     */
    fun cancelBooking() {
        viewModelScope.launch {
            bookingDataManager.reset()
            _events.emit(UiEvent.Reset)
        }
    }

    /**
     * The card is saved through the payment section before that section is brought into view.
     */
    fun onPaymentCardAdded(paymentCard: PaymentCard) {
        paymentInformationViewModel.savePaymentCard(paymentCard, true, true)
        _events.tryEmit(UiEvent.ShowPaymentInformation)
    }

    /**
     * Create Intent for adding another room
     * @return Intent the intent to use to start the activity
     */
    fun createAddRoomIntent(context: Context): Intent {
        // The reservation is copied with one adult and no children, so the added room starts from
        // a single adult. Extras come from the loaded checkout and hotel and are null before those
        // arrive.
        return Intent(context, AddRoomActivity::class.java).apply {
            putExtra("com.drabenix.android.intent.extra.HOTEL_ID", checkout?.hotelId)
            putExtra("com.drabenix.android.intent.extra.HOTEL_CHILD_AGES_REQUIRED", hotel?.childAgesRequired)
            putExtra("com.drabenix.android.intent.extra.RATE_PLAN", checkout?.ratePlan)
            putExtra(
                "com.drabenix.android.intent.extra.RESERVATION",
                bookingConfiguration.reservation?.copy(adultocc = 1, childocc = 0),
            )
            putExtra("com.drabenix.android.intent.extra.BRAND_CODE", hotel?.brandCode)
        }
    }

    /**
     * A reservation without a checkout rate code passes an empty code. The confirmation is always
     * opened as a NEW booking type.
     */
    fun createConfirmationIntent(context: Context): Intent {
        val rateCode = bookingConfiguration.reservation?.checkoutRateCode ?: ""
        return Intent(context, BookingConfirmationActivity::class.java).apply {
            putExtra(
                "confirmation_configuration",
                BookingConfirmationConfiguration(
                    bookingConfiguration.contextId,
                    rateCode,
                    ReservationConfirmationActivity.BookingType.NEW,
                    bookingConfiguration.promotionDiscount,
                )
            )
        }
    }

    fun performAction(action: CheckoutAction) {
        when (action) {
            is CheckoutAction.VerifyTimeout -> {
                verifyTimeout()
            }

            is CheckoutAction.AdultsOnlyChecked -> {
                // Only a Ready state is changed. Booking is enabled exactly when the box is
                // ticked, and the adults-only block, if present, records the same choice.
                adultOnlyAccepted = action.accepted
                _viewState.update { state ->
                    if (state is CheckoutViewState.Ready) {
                        val adultsOnly = state.adultsOnly?.copy(accepted = adultOnlyAccepted)
                        state.copy(isBookEnabled = adultOnlyAccepted, adultsOnly = adultsOnly)
                    } else {
                        state
                    }
                }
            }

            is CheckoutAction.EnrollChanged -> {
                // On a rate that requires the closed user group, unticking shows a dialog and
                // enrollment stays true. Otherwise the user's choice is kept. For example,
                // unticking on an ordinary rate sets enrollment to false.
                var enroll = true
                if (CheckoutHelper.requiresClosedUserGroup(checkout, configPreferences.configurations) && !action.enrolled) {
                    _events.tryEmit(
                        UiEvent.ShowDialog(
                            titleResId = StringIds.cpRequiredTitle,
                            messageResId = StringIds.cpRequiredMessage,
                            confirmButtonResId = StringIds.cpRequiredButton,
                            confirmButtonAction = {
                                _events.tryEmit(UiEvent.Dismiss)
                            },
                        )
                    )
                } else {
                    enroll = action.enrolled
                }
                enrollInChoicePrivileges = enroll
            }

            is CheckoutAction.Back -> {
                // The payment section has no back step of its own, so the user is always asked to
                // confirm cancelling.
                _events.tryEmit(
                    UiEvent.ShowDialog(
                        titleResId = StringIds.cancelBookingTitle,
                        messageResId = StringIds.cancelBookingMessage,
                        confirmButtonResId = StringIds.cancelBookingConfirm,
                        confirmButtonAction = { cancelBooking() },
                        dismissButtonResId = StringIds.cancelBookingDismiss,
                        dismissButtonAction = {
                            _events.tryEmit(UiEvent.Dismiss)
                        },
                    )
                )
            }

            is CheckoutAction.Book -> {
                // The checks run in a fixed order and all of them run. The guest section wins over
                // payment for which section is shown, but errors from both are collected for
                // analytics.
                errorCodes = emptyList()
                val errors = ArrayList<Pair<Enum<*>, DisplayText>>()
                var event: UiEvent? = null
                if (!guestInformationViewModel.validate()) {
                    event = UiEvent.ShowGuestInformation
                    errors.addAll(guestInformationViewModel.getErrors())
                }
                // SRD rates skip payment validation entirely, so their payment fields are never
                // required.
                if (!isSrdRate && !paymentInformationViewModel.isReadyToSubmit()) {
                    if (event == null) {
                        event = UiEvent.ShowPaymentInformation
                    }
                    errors.addAll(paymentInformationViewModel.getFieldErrors())
                }
                // Empty text leaves any special requests already on the checkout untouched.
                if (specialRequestsViewModel.text.isNotEmpty()) {
                    checkout?.specialRequests = specialRequestsViewModel.text
                }
                if (isNonRefundable && !nonRefundableAcknowledged) {
                    showNonRefundableDialog = true
                }
                // The reservation attempt is tracked even when validation fails below.
                trackMakeReservation(guestInformationViewModel.buildGuest())
                if (event != null) {
                    _events.tryEmit(event)
                    // Each error is logged as enum name, colon and resolved text, with errors
                    // joined by "|". The Book action stops here, so nothing is submitted.
                    Analytics.trackEvent(
                        "Guest Data - Error",
                        mapOf("ErrorCode" to errors.joinToString("|") { "${it.first.name}:${Resolver.resolve(it.second)}" }),
                    )
                    return
                }
                // Progress is shown before completeBooking launches, and the booking outcome hides
                // it again.
                if (!showNonRefundableDialog) {
                    _events.tryEmit(UiEvent.ShowProgress)
                    completeBooking()
                }
            }

            is CheckoutAction.ApplyForCard -> {
                Analytics.trackAction("Credit Application")
                // Launched so the suspending emit can wait for buffer space instead of dropping
                // the link event.
                viewModelScope.launch {
                    _events.emit(
                        UiEvent.ShowTellenixApplication(
                            DeepLinkUrls.buildUrl(action.placement, null, TellenixPage.GDP.id)
                        )
                    )
                }
            }
        }
    }

    /**
     * Besides returning the Ready state, this assigns checkout, hotel, isNonRefundable and
     * isSrdRate, re-quotes insurance, and tracks the guest data view. Every rebuild repeats these
     * side effects.
     */
    private suspend fun buildReadyViewState(currentBookingContext: Checkout): CheckoutViewState {
        val hotel = hotelDataManager.getHotel(
            currentBookingContext.hotelId,
            null,
            null,
            null,
            setOf(
                HotelOptionalAttribute.ALERTS,
                HotelOptionalAttribute.AMENITY_GROUPS,
                HotelOptionalAttribute.CMS,
                HotelOptionalAttribute.RELATIVE_MEDIA,
                HotelOptionalAttribute.TIME,
            ),
        )
        val checkoutSettings = configPreferences.configurations.checkoutConfiguration

        // Points plus cash rates fall back to the default message when no order exists yet
        val ppcMessage = if (RatePlanCodes.isPpc(currentBookingContext.ratePlan.ratePlanCode)) {
            val configuredMessage = checkoutSettings.ppcCheckboxText?.let { DisplayText.of(it) }
            if (currentBookingContext.gpmOrderId.isNullOrEmpty()) {
                DisplayText.createTextElement(StringIds.ppcPaymentMessage)
            } else {
                configuredMessage
            }
        } else {
            null
        }

        // Hotel alerts are joined with new lines into one text. No alerts gives null.
        val alerts = if (hotel.alerts.isNotEmpty()) {
            DisplayText.joinList(hotel.alerts.map { DisplayText.of(it) }, DisplayText.newLine())
        } else {
            null
        }

        // The discount is 0 when the flag is off or the booking configuration has no discount.
        val promotionDiscount = if (firebaseUtil.isPromotionDiscountEnabled()) {
            bookingConfiguration.promotionDiscount ?: 0
        } else {
            0
        }
        val tellenixBanner = if (DeepLinkUrls.isUsGuest(firebaseUtil, guestProfile)) {
            TellenixBannerParams(
                TellenixPage.GDP.id,
                currentBookingContext.totalAfterTax,
                currentBookingContext.currency.code,
            )
        } else {
            null
        }
        // The fields are assigned only after the hotel fetch returns, so refreshInsuranceQuote
        // below sees this checkout and hotel rather than the previous ones.
        isNonRefundable = currentBookingContext.isNonRefundable || ppcMessage != null
        isSrdRate = RatePlanCodes.isSrd(currentBookingContext.ratePlan.ratePlanCode)
        checkout = currentBookingContext
        this.hotel = hotel

        // Configured acknowledgement text wins unless it is null or empty, in which case the
        // built-in message is used.
        val adultsOnly = if (hotel.adultOnlyHotel) {
            val message = checkoutSettings.adultsOnlyAcknowledgementText
                ?.takeIf { it.isNotEmpty() }
                ?.let { DisplayText.of(it) }
                ?: DisplayText.createTextElement(StringIds.adultsOnlyMessage)
            AdultsOnlyAcknowledgement(message, adultOnlyAccepted)
        } else {
            null
        }

        refreshInsuranceQuote()
        // A checkout that already carries a confirmation id is not tracked as a guest data view.
        if (currentBookingContext.confirmationId.isNullOrEmpty()) {
            trackGuestDataView(hotel, currentBookingContext)
        }

        val contextId = currentBookingContext.contextId
        val roomCount = currentBookingContext.rooms.size
        // Only the first room offering run of house supplies the message.
        val runOfHouseMessage = currentBookingContext.rooms
            .firstOrNull { it.isRunOfHouseAvailable }
            ?.validRunOfHouseMessage
            ?.let { DisplayText.of(it) }
        val rateDescription = DisplayText.of(CheckoutHelper.rateDescription(currentBookingContext).toString())
        val guaranteeMessage = currentBookingContext.guaranteeMessage
            ?.takeIf { it.isNotEmpty() }
            ?.let { DisplayText.of(it) }

        // The arguments are positional, so their order must match Ready's constructor. The
        // booking-enabled argument is true for any hotel that isn't adults-only and otherwise
        // follows the checkbox.
        return CheckoutViewState.Ready(
            contextId,
            roomCount,
            promotionDiscount,
            runOfHouseMessage,
            alerts,
            rateDescription,
            !hotel.adultOnlyHotel || adultOnlyAccepted,
            ppcMessage,
            guaranteeMessage,
            currentBookingContext.isNonRefundable,
            guestProfile != null,
            false,
            isSrdRate,
            tellenixBanner,
            adultsOnly,
        )
    }

    /**
     * Returns quietly when the hotel or checkout hasn't loaded, when the guest section can't build
     * a guest, or when the booking is already confirmed.
     */
    private fun refreshInsuranceQuote() {
        val hotel = hotel ?: return
        val checkout = checkout ?: return
        val guest = guestInformationViewModel.buildGuest() ?: return
        if (!checkout.confirmationId.isNullOrEmpty()) {
            return
        }
        travelInsuranceViewModel.updateQuote(guest, hotel, checkout)
    }

    /**
     * The dialog has only a confirm button, and it sends Reset.
     */
    private fun showTimeoutDialog() {
        _events.tryEmit(
            UiEvent.ShowDialog(
                titleResId = StringIds.timeoutTitle,
                messageResId = StringIds.timeoutMessage,
                confirmButtonResId = StringIds.timeoutButton,
                confirmButtonAction = {
                    _events.tryEmit(UiEvent.Reset)
                },
            )
        )
    }

    /**
     * Builds one link name from the choices at booking time. For example, a guest with a mobile
     * number, the prompt shown and ticked, no add-card button, and a quote without a purchase
     * gives MakeReservation_TextMe_AutoEnroll_NoInsurance. A null guest leaves out the text-me
     * part.
     */
    private fun trackMakeReservation(guest: Guest?) {
        val builder = StringBuilder()
        builder.append("MakeReservation")
        if (guest != null) {
            if (!guest.mobilePhone.isNullOrEmpty()) {
                builder.append("_TextMe")
            } else {
                builder.append("_DontTextMe")
            }
        }
        if (showCpPrompt && enrollInChoicePrivileges) {
            builder.append("_AutoEnroll")
        } else {
            builder.append("_NoEnroll")
        }
        if (paymentInformationViewModel.addCardButtonUsed == true) {
            builder.append("_AddCardBtn")
        }
        if (travelInsuranceViewModel.hasQuote()) {
            if (travelInsuranceViewModel.getPurchase() != null) {
                builder.append("_Insurance")
            } else {
                builder.append("_NoInsurance")
            }
        }
        Analytics.trackLink(builder.toString())
    }

    private fun trackGuestDataView(hotel: Hotel, bookingContext: Checkout) {
        // A reservation without a booking window sends the string "null", because toString is
        // called on a nullable value.
        val ratePlanCode = bookingContext.ratePlanCode
        val bookingWindow = bookingConfiguration.reservation?.bookingWindow
        val analyticsState = ScreenEvent()
        analyticsState.setName("Guest Data")
        Analytics.trackScreen(
            analyticsState,
            mapOf(
                "SRP" to ratePlanCode,
                "BookingWindow" to bookingWindow.toString(),
            ),
        )
        CheckoutHelper.trackEventSix()
        brazeDelegate.trackCheckoutPageViewed(
            HotelInfoMapper.toHotelInfo(hotel),
            bookingConfiguration.reservation,
            bookingContext,
        )
    }

    /**
     * Payment data and the analytics context are cleared, and the booking is counted, before the
     * early returns, so this happens even if checkout or hotel is null. The tracking calls below
     * therefore run against a cleared analytics context.
     */
    private fun submitBooking(checkoutCriteria: CheckoutCriteria) {
        paymentInformationViewModel.clear()
        preferences.incrementSuccessfulBookingCount()
        Analytics.clearContext()

        val checkout = checkout ?: return
        val hotel = hotel ?: return

        // Masked card details from the criteria are filled in before the booking and confirmation
        // are tracked.
        CheckoutHelper.fillMaskedCardDetails(checkout, checkoutCriteria)
        CheckoutHelper.trackBookingEvent(
            bookingConfiguration.reservation,
            checkout,
            hotel,
        )
        CheckoutHelper.trackConfirmation(
            bookingConfiguration.reservation,
            checkout,
            CalendarHelper.hasInvalidLoyaltyAccount(bookingDataManager.observeResponse().value),
            HotelInfoMapper.toHotelInfoWithPlan(hotel, null),
            checkoutCriteria.guest.creditCard,
        )

        if (checkout.isEnrollingInChoicePrivileges) {
            CheckoutHelper.trackEventNine()
        }

        checkout.let {
            // Clear any promo code/benefit code only if it has been successfully applied
            if (checkoutCriteria.discountToken != null
                && checkoutCriteria.discountGuid != null
            ) {
                ChoiceData.instance.setBenefitCode(null)
            }
        }

        // Promo and group codes in the search preferences are cleared on every successful booking,
        // whether or not they were used, and the stays list is refreshed.
        searchPreferences.setPromoCode(null)
        searchPreferences.setGroupCode(null)
        staysDataManager.refreshStays()
    }

    /**
     * Works on a copy of the response's errors. The guest section takes its keys first and they
     * are removed, so they don't reach errorCodes. Keys taken by the payment section are not
     * removed, so any remaining error, theirs included, fills errorCodes and triggers ShowErrors.
     */
    private suspend fun processErrors(response: CheckoutServiceResponse) {
        val errors = response.allErrors.toMutableMap()
        var event: UiEvent? = null
        val guestErrorKeys = guestInformationViewModel.applyErrors(errors)
        if (guestErrorKeys.isNotEmpty()) {
            for (key in guestErrorKeys) {
                errors.remove(key)
            }
            event = event ?: UiEvent.ShowGuestInformation
        }
        if (paymentInformationViewModel.applyErrors(errors)) {
            event = event ?: UiEvent.ShowPaymentInformation
        }
        if (errors.isNotEmpty()) {
            errorCodes = errors.values.toList()
            _events.emit(UiEvent.ShowErrors)
        }
        // The suspending emit is used, so HideProgress waits for buffer space rather than being
        // dropped.
        _events.emit(UiEvent.HideProgress)
        Analytics.trackEvent(
            "Guest Data - Error",
            mapOf(
                "ErrorCode" to response.inputErrors.entries.joinToString("|") { "${it.key}:${it.value}" } +
                    response.outputErrors.keys.joinToString("|") { it }
            ),
        )
    }

    private fun handleBookingError(throwable: Throwable) {
        Logger2.error(LOG_TAG, "CheckoutService error: $throwable")
        // The service's output errors name these codes. This error code shows the service's own
        // message. The expired-at-checkout code shows a fixed message; both finish the screen on
        // dismiss.
        if (throwable is ProcessingException && throwable.hasSecondary(ERROR_CODE_SERVICE_MESSAGE)) {
            _events.tryEmit(UiEvent.ShowAlertWithFinish(title = StringResources.error, message = throwable.secondary[ERROR_CODE_SERVICE_MESSAGE]))
            return
        } else if (throwable is ProcessingException && throwable.hasSecondary(ERROR_CODE_RESERVATION_EXPIRED_AT_CHECKOUT)) {
            _events.tryEmit(UiEvent.ShowAlert(title = StringResources.error, message = StringResources.exception_error_RESERVATION_EXPIRED_AT_CHECKOUT, finishOnDismiss = true))
            return
        }
        // A credentials error also sends its status code, ahead of the service-unavailable text,
        // joined by "|".
        if (throwable is ApiUnavailableException || throwable is CredentialsException) {
            _events.tryEmit(
                UiEvent.ShowDialog(
                    titleResId = StringIds.serviceErrorTitle,
                    messageResId = StringIds.serviceUnavailableMessage,
                    confirmButtonResId = StringIds.errorDialogButton,
                    confirmButtonAction = {
                        _events.tryEmit(UiEvent.Dismiss)
                    },
                )
            )
            val credentialsException = throwable as? CredentialsException
            Analytics.trackEvent(
                "Guest Data - Error",
                mapOf(
                    "ErrorCode" to listOfNotNull(
                        credentialsException?.let { it.statusCode.toString() },
                        Resolver.resolve(DisplayText.createTextElement(StringIds.serviceUnavailableMessage)),
                    ).joinToString("|")
                ),
            )
            return
        }
        if (throwable is ProcessingException) {
            // A primary error on creditCardNumber gets its own dialog. Any other
            // ProcessingException gets the generic processing dialog.
            if (throwable.isPrimaryPresent() && throwable.hasPrimary("creditCardNumber")) {
                _events.tryEmit(
                    UiEvent.ShowDialog(
                        titleResId = StringIds.serviceErrorTitle,
                        messageResId = StringIds.invalidCardNumberMessage,
                        confirmButtonResId = StringIds.errorDialogButton,
                        confirmButtonAction = {
                            _events.tryEmit(UiEvent.Dismiss)
                        },
                    )
                )
                Analytics.trackEvent(
                    "Guest Data - Error",
                    mapOf("ErrorCode" to Resolver.resolve(DisplayText.createTextElement(StringIds.invalidCardNumberMessage))),
                )
                return
            }
            _events.tryEmit(
                UiEvent.ShowDialog(
                    titleResId = StringIds.bookingErrorTitle,
                    messageResId = StringIds.processingErrorMessage,
                    confirmButtonResId = StringIds.errorDialogButton,
                    confirmButtonAction = {
                        _events.tryEmit(UiEvent.Dismiss)
                    },
                )
            )
            Analytics.trackEvent(
                "Guest Data - Error",
                mapOf("ErrorCode" to Resolver.resolve(DisplayText.createTextElement(StringIds.processingErrorMessage))),
            )
            return
        }
        // A parse error gets the parse message dialog, but its analytics code is the processing
        // message text. Any other throwable type is only logged, with no dialog.
        if (throwable is ParseException) {
            _events.tryEmit(
                UiEvent.ShowDialog(
                    titleResId = StringIds.bookingErrorTitle,
                    messageResId = StringIds.parseErrorMessage,
                    confirmButtonResId = StringIds.errorDialogButton,
                    confirmButtonAction = {
                        _events.tryEmit(UiEvent.Dismiss)
                    },
                )
            )
            Analytics.trackEvent(
                "Guest Data - Error",
                mapOf("ErrorCode" to Resolver.resolve(DisplayText.createTextElement(StringIds.processingErrorMessage))),
            )
        }
    }

    private fun verifyTimeout() {
        viewModelScope.launch {
            coroutineScope {
                // The timeout dialog appears only when the countdown's first value isn't positive.
                // A hold with time left does nothing.
                if (!isTimerValid()) {
                    showTimeoutDialog()
                }
            }
        }
    }

    private fun completeBooking() {
        viewModelScope.launch {
            val configurations = configPreferences.configurations
            // Without a loaded checkout the coroutine ends and nothing is submitted. Each call
            // builds fresh criteria from the checkout and the guest section's current input.
            checkout?.let { checkout ->
                val checkoutCriteria = CheckoutCriteria().apply {
                    contextId = checkout.contextId

                    guest = GuestCriteria().apply {
                        guest = guestInformationViewModel.buildGuest()
                        setSendReservationSMS(guestInformationViewModel.getLoyaltyConfirmation())
                    }

                    guaranteeMethod = checkout.guaranteeMethod
                    specialRequests = checkout.specialRequests
                    clientId = checkout.clientId
                    referralUrl = Analytics.getChRef()
                }

                // The payment section receives the criteria before the rest of the fields below
                // are set.
                paymentInformationViewModel.loadCheckout(checkoutCriteria)

                // Set any promo code that's applied
                ChoiceData.instance.getBenefitCodeResponse()?.let { benefitCodeResponse ->
                    if (benefitCodeResponse.ratePlans.any { ratePlan ->
                            ratePlan.ratePlanCode == checkout.ratePlan.ratePlanCode
                        }
                    ) {
                        checkoutCriteria.singleUseCode =
                            benefitCodeResponse.singleUseCode
                        checkoutCriteria.discountToken =
                            benefitCodeResponse.discountCode
                        checkoutCriteria.discountGuid = benefitCodeResponse.guid
                    }
                }

                // Null out the room stay details
                checkoutCriteria.roomStay = null

                // Only a guest without a loaded profile can enroll, so a signed-in guest is never
                // enrolled even if the checkbox is still ticked.
                checkoutCriteria.enrollInChoicePrivileges =
                    (guestProfile == null && enrollInChoicePrivileges)

                if (checkoutCriteria.enrollInChoicePrivileges) {
                    val country = checkoutCriteria.guest.guest.address.country
                    // The country comparison ignores case. US clears both opt-outs, MX opts out of
                    // mail only, and other countries set the email opt-out to the opposite of
                    // optOutOfMarketing; mail defaults to opted out when unset. For example,
                    // optOutOfMarketing true in Canada gives an email opt-out of false.
                    when {
                        "US".equals(country, ignoreCase = true) -> {
                            checkoutCriteria.optOutOfMarketingEmail = false
                            checkoutCriteria.optOutOfMarketingMail = false
                        }
                        "MX".equals(country, ignoreCase = true) -> {
                            checkoutCriteria.optOutOfMarketingEmail = false
                            checkoutCriteria.optOutOfMarketingMail = true
                        }
                        else -> {
                            checkoutCriteria.optOutOfMarketingEmail = !optOutOfMarketing
                            if (checkoutCriteria.optOutOfMarketingMail == null) {
                                checkoutCriteria.optOutOfMarketingMail = true
                            }
                        }
                    }
                }

                // SRD booking should put empty credit card
                if (RatePlanCodes.isSrd(checkout.ratePlanCode)) {
                    checkoutCriteria.guest.creditCard = null
                }

                // Save billing address for loyalty asset purchase for PPC rates
                if (RatePlanCodes.isPpc(checkout.ratePlanCode)
                    && checkoutCriteria.loyaltyAssetPurchase.billingAddress == null
                ) {
                    checkoutCriteria.loyaltyAssetPurchase.billingAddress =
                        checkoutCriteria.guest.guest.address
                }

                // Set insurance purchase details on checkout criteria
                travelInsuranceViewModel.getPurchase()?.let { insurancePurchase ->
                    checkoutCriteria.insurancePurchase = insurancePurchase
                    if (checkoutCriteria.guest.creditCard.billingAddress == null) {
                        checkoutCriteria.guest.creditCard.billingAddress =
                            checkoutCriteria.guest.guest.address
                    }
                }

                // Track travel agent
                when {
                    // A travel agent IATA number on the checkout is copied and skips partner
                    // tracking. Without one, Partnerize applies when its flag is on and the client
                    // id matches the configured IATA. Otherwise CJ applies when the client id
                    // matches the commissionjunction entry. If neither matches, no partner
                    // tracking is added.
                    checkout.travelAgentIATANumber.isNullOrEmpty() -> {
                        when {
                            firebaseUtil.isPartnerizeActive && configurations.partnerizeTravelAgentIATA == checkout.clientId -> {
                                PartnerizeTracker.applyTracking(
                                    checkoutCriteria,
                                    searchPreferences,
                                )
                            }
                            configurations.pmfMap["commissionjunction"] == checkout.clientId -> {
                                CjTracker.applyTracking(checkoutCriteria, searchPreferences)
                            }
                        }
                    }
                    else -> {
                        checkoutCriteria.travelAgentIATANumber = checkout.travelAgentIATANumber
                    }
                }

                // The submission runs in a child coroutine on the network dispatcher. Any error in
                // the response counts as a failure. On success, the response's checkout replaces
                // the stored one before submitBooking reads it. A failed result and any thrown
                // exception both reach handleBookingError through getOrThrow.
                launch(networkDispatcher) {
                    try {
                        val response = bookingDataManager.submitCheckout(checkoutCriteria).getOrThrow()
                        if (response.allErrors.isEmpty()) {
                            this@CheckoutScreenViewModel.checkout = response.checkout
                            submitBooking(checkoutCriteria)
                            // Enrollment or registration reports back before the confirmation
                            // is shown.
                            handleBookingSuccess(checkoutCriteria)
                        } else {
                            processErrors(response)
                        }
                    } catch (e: Exception) {
                        handleBookingError(e)
                    }
                }
            }
        }
    }

    companion object {
        private const val LOG_TAG = "CheckoutScreenViewModel"

        /** Output error keys of a failed booking that close the screen. */
        private const val ERROR_CODE_SERVICE_MESSAGE = "8201"
        private const val ERROR_CODE_RESERVATION_EXPIRED_AT_CHECKOUT = "RESERVATION_EXPIRED_AT_CHECKOUT"
    }

    /**
     * A non-null profile hides the sign-in and enrollment prompts. A null profile leaves them as
     * they were. Either way, the Ready state is rebuilt if a checkout is loaded.
     */
    class ProfileCollector(private val viewModel: CheckoutScreenViewModel) : FlowCollector<GuestProfile?> {
        override suspend fun emit(value: GuestProfile?) {
            viewModel.guestProfile = value
            if (viewModel.guestProfile != null) {
                viewModel.setShowSignInPrompt(false)
                viewModel.showCpPrompt = false
            }
            viewModel.checkout?.let { checkout ->
                viewModel._viewState.value = viewModel.buildReadyViewState(checkout)
            }
        }
    }

    class CheckoutCollector(private val viewModel: CheckoutScreenViewModel) : FlowCollector<Checkout?> {
        override suspend fun emit(value: Checkout?) {
            // A non-null checkout becomes a Ready state through the hotel fetch in
            // buildReadyViewState. Until that returns, the previous state stays.
            if (value != null) {
                viewModel._viewState.value = viewModel.buildReadyViewState(value)
            } else {
                // Loading is shown while the checkout is fetched again.
                viewModel._viewState.value = CheckoutViewState.Loading
                viewModel.bookingDataManager
                    .refreshCheckout()
                    .onFailure {
                        // A failed refetch is treated as a timeout.
                        viewModel.onTimerFinished()
                    }
            }
        }
    }

    class RoomDetailsCollector(private val viewModel: CheckoutScreenViewModel) : FlowCollector<RoomDetailsEffect> {
        override suspend fun emit(value: RoomDetailsEffect) {
            // Only the NavigateBack effect is turned into a snackbar. Other room details effects
            // are ignored here.
            if (value is RoomDetailsEffect.NavigateBack) {
                viewModel._events.tryEmit(UiEvent.ShowSnackbar(messageResId = StringResources.room_details_navigate_back_message))
            }
        }
    }

    class CountryCollector(private val viewModel: CheckoutScreenViewModel) : FlowCollector<GuestInformationEvent> {
        override suspend fun emit(value: GuestInformationEvent) {
            // Each event type is checked separately. A postal code change rebuilds the Ready
            // state, and a reset only hides the enrollment prompt.
            if (value is GuestInformationEvent.CountryChanged) {
                Logger2.debug("TAG", "Selected Country: ${value.country.name}")
                viewModel.setCountry(value.country)
            }
            if (value is GuestInformationEvent.LoyaltyNumberChanged) {
                viewModel.updateLoyaltyNumber(value.loyaltyNumber)
            }
            if (value is GuestInformationEvent.PostalCodeChanged) {
                viewModel.refreshEmailPreference()
            }
            if (value is GuestInformationEvent.Reset) {
                viewModel.showCpPrompt = false
            }
        }
    }

    internal class InsuranceCollector(private val viewModel: CheckoutScreenViewModel) : FlowCollector<InsuranceDecision?> {
        override suspend fun emit(value: InsuranceDecision?) {
            // A declined purchase clears the insurance cost. The payment section is marked as
            // purchasing only for a purchase with a positive total, so a zero-priced purchase sets
            // a cost of 0 without marking purchasing.
            if (value is InsuranceDecision.PurchaseDecisionMade) {
                viewModel.summaryOfChargesViewModel.setTravelInsuranceCost(value.insurancePurchase?.let { BigDecimal.valueOf(it.totalPrice) })
                viewModel.paymentInformationViewModel.setPurchasing(value.insurancePurchase != null && (value.insurancePurchase?.totalPrice ?: 0.0) > 0)
            }
        }
    }

    class CompleteBookingAction(val viewModel: CheckoutScreenViewModel, val criteria: CheckoutCriteria) {
        suspend fun execute() {
            viewModel.travelInsuranceViewModel.setErrorMessage(null)
            viewModel.bookingDataManager.submitCheckout(criteria)
                .onSuccess { service ->
                    viewModel.checkout = service.checkout
                    if (service.status == ResponseStatus.OK) {
                        viewModel.handleBookingSuccess(criteria)
                        viewModel._events.tryEmit(UiEvent.Refresh)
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
