package chi.mobile.feature.booking.screenmodel

import app.booking.analytics.ThirdPartyAnalyticsProvider
import app.reservation.events.AppEvent
import app.booking2.AddRoomRequest
import app.booking2.BookingRequest
import app.booking2.BookingState
import app.booking2.RoomRemoveRequest
import checkoutcontract.Action
import checkoutcontract.RequestState
import booking.action.ScreenState
import booking.action.UiEvent
import chi.mobile.design.ButtonState
import chi.mobile.design.ButtonText
import policy.Policy
import dialog.ConfirmDialog
import guestprofile.GuestProfileService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import repository.ReservationRepository
import app.screenmodel.screenModelScope
import strings.CheckoutStrings
import ui.displaytext.DisplayText
import text.toDisplayText
import text.toResourceText
import timer.CountDownTimer
import kotlin.time.Clock
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.ExperimentalTime

@OptIn(ExperimentalTime::class)
internal class ActualCheckoutScreenModel(
    private val bookingRepository: ReservationRepository,
    private val guestProfileService: GuestProfileService,
    private val thirdPartyAnalyticsProvider: ThirdPartyAnalyticsProvider,
) : CheckoutScreenModel {

    /**
     * With replay 0, an event emitted while no one collects is lost. The single extra buffer slot
     * lets one emit return without waiting for a busy collector.
     */
    val mutableEvents = MutableSharedFlow<UiEvent>(
        replay = 0,
        extraBufferCapacity = 1,
    )
    private val events: SharedFlow<UiEvent> = mutableEvents.asSharedFlow()
    val mutableState = MutableStateFlow<ScreenState>(ScreenState.Loading)
    private val state: StateFlow<ScreenState> = mutableState.asStateFlow()

    // The checkout session expires 15 minutes after the screen model is created.
    private val timeoutMillis = 15 * 60 * 1000L
    /**
     * The expiry is fixed when the model is built: 15 * 60 * 1000 = 900000 ms after construction,
     * no matter when the screen first collects.
     */
    private val refreshTimer = CountDownTimer(expirationTimestamp = Clock.System.now() + timeoutMillis.milliseconds)
    private val remainingTimeFlow = refreshTimer.countDownFlow()
    private val analyticsFlow = thirdPartyAnalyticsProvider.observeEvents()
    /**
     * transformLatest drops work on an older booking state as soon as a newer one arrives. Init
     * emits nothing, so collectors keep the last request state they saw.
     */
    private val requestChannel = bookingRepository.observeRooms().transformLatest {
        when (it) {
            is BookingState.Init -> Unit
            is BookingState.Sent -> emit(RequestState.Sent(it.request.toPaymentErrorMessage()))
            is BookingState.Failure -> emit(RequestState.Error(it.request.toSubmitErrorMessage()))
            is BookingState.Success -> emit(RequestState.Error(it.request.toBookingErrorMessage()))
            is BookingState.Submitted -> emit(RequestState.Committing("Comitting".toDisplayText()))
        }
    }

    /**
     * Both coroutines run in screenModelScope, so they stop when that scope is cancelled. Loading
     * is started before stays are observed.
     */
    init {
        loadCheckoutData()
        screenModelScope.launch {
            // Null stays are dropped, and only ReservationCreated is turned into a UI event. Other
            // AppEvent types are ignored.
            bookingRepository.observeStays()
                .filterNotNull()
                .collect { event ->
                    if (event is AppEvent.ReservationCreated) {
                        // This only reaches a screen that is already collecting events. A
                        // reservation created before then produces no UI event.
                        mutableEvents.emit(
                            UiEvent.ReservationCreated(
                                contextId = event.contextId,
                                ratePlanCode = event.ratePlanCode,
                                guestLastName = event.guestLastName,
                                confirmationId = event.confirmationId,
                                enrollInCp = event.enrollInCp,
                            ),
                        )
                    }
                }
        }
    }

    private fun loadCheckoutData() {
        screenModelScope.launch {
            try {
                // Only the first complete pair of cart and hotel is used to build the screen.
                val (shoppingCart, hotel) = combine(
                    bookingRepository.shoppingCart.filterNotNull(),
                    bookingRepository.messages,
                ) { shoppingCart, hotel -> shoppingCart to hotel }.first()
                // Details are built in a fixed order: price first, then the cancellation deadline
                // if there is one, then one item per check-in policy. A deadline plus two policies
                // gives four items.
                mutableState.update {
                    val details = buildList {
                        add(
                            Policy(
                                description = CheckoutStrings.priceTitle.toResourceText(),
                                details = listOf(CheckoutStrings.priceDescription.toResourceText()),
                            ),
                        )
                        // If there is no policy or no deadline, the item is left out instead of
                        // being shown empty.
                        shoppingCart.reservationPolicy?.cancellationDeadline?.let { deadline ->
                            add(
                                Policy(
                                    description = CheckoutStrings.cancellationDeadlineTitle.toResourceText(),
                                    details = listOf(deadline.toDisplayText()),
                                ),
                            )
                        }
                        hotel.checkInPolicy.forEach { policy ->
                            add(
                                Policy(
                                    description = CheckoutStrings.checkInPolicyTitle.toResourceText(),
                                    details = listOf(policy.toDisplayText()),
                                ),
                            )
                        }
                    }
                    ScreenState.Ready(shoppingCart, hotel, details)
                }
                // Tracking runs only after ReadyState is set. Any exception here, or earlier in
                // loading, replaces the state with ErrorState.
                thirdPartyAnalyticsProvider.track()
            } catch (e: Exception) {
                mutableState.value = ScreenState.Error
            }
        }
    }

    /**
     * The repository is reset before the dialog is hidden and navigation back is requested.
     */
    private fun launchConfirmBooking() {
        screenModelScope.launch {
            bookingRepository.reset()
            mutableEvents.emit(
                UiEvent.HideDialog(
                    navigateBack = true,
                ),
            )
        }
    }

    /**
     * Like the timeout confirmation, this clears the repository and then navigates back.
     */
    private fun launchSaveBooking() {
        screenModelScope.launch {
            bookingRepository.reset()
            mutableEvents.emit(
                UiEvent.HideDialog(
                    navigateBack = true,
                ),
            )
        }
    }

    /**
     * This only closes the dialog. Repository state and navigation are left unchanged.
     */
    private fun launchClearLoading() {
        screenModelScope.launch {
            mutableEvents.emit(UiEvent.HideDialog())
        }
    }

    /**
     * Requests other than add or remove room map to empty text, not to a generic message.
     */
    private fun BookingRequest.toBookingErrorMessage(): DisplayText {
        return when (this) {
            is AddRoomRequest -> CheckoutStrings.addRoomBookingError.toResourceText()
            is RoomRemoveRequest -> CheckoutStrings.removeRoomBookingError.toResourceText()
            else -> DisplayText.none()
        }
    }

    private fun BookingRequest.toPaymentErrorMessage(): DisplayText {
        return when (this) {
            is AddRoomRequest -> CheckoutStrings.addRoomPaymentError.toResourceText()
            else -> DisplayText.none()
        }
    }

    private fun BookingRequest.toSubmitErrorMessage(): DisplayText {
        return when (this) {
            is AddRoomRequest -> CheckoutStrings.addRoomSubmitError.toResourceText()
            is RoomRemoveRequest -> CheckoutStrings.removeRoomSubmitError.toResourceText()
            else -> DisplayText.none()
        }
    }

    /**
     * Each branch suspends the caller until its emit or repository call finishes.
     */
    override suspend fun performAction(action: Action) {
        when (action) {
            is Action.BackPressed -> {
                // Confirming discards the booking through launchSaveBooking. Dismissing keeps it
                // and only hides the dialog.
                mutableEvents.emit(
                    value = UiEvent.ShowDialog(
                        title = DisplayText.resource(CheckoutStrings.backTitle),
                        message = DisplayText.resource(CheckoutStrings.backMessage),
                        confirmButtonState = ButtonState(
                            text = DisplayText.resource(ConfirmDialog.cancel()),
                            onClick = ::launchSaveBooking,
                        ),
                        dismissButtonState = ButtonState(
                            text = DisplayText.resource(ConfirmDialog.keep()),
                            onClick = ::launchClearLoading,
                        ),
                    ),
                )
            }

            is Action.TermsOfUseClicked -> {
                mutableEvents.emit(UiEvent.ShowTermsOfUse)
            }

            is Action.AddRoom -> {
                val room = action.pendingRoom
                bookingRepository.addRoom(
                    AddRoomRequest(
                        roomCode = room.roomCode,
                        ratePlanCode = action.ratePlanCode,
                        adults = room.adults,
                        minors = room.minors,
                        ageOfMinors = room.ageOfMinors,
                    ),
                )
            }

            is Action.TimerExpired -> {
                // The dialog has no dismiss button, so the only way out is confirming, which
                // resets the booking and navigates back.
                mutableEvents.emit(
                    value = UiEvent.ShowDialog(
                        title = DisplayText.resource(CheckoutStrings.timeoutTitle),
                        message = DisplayText.resource(CheckoutStrings.timeoutMessage),
                        confirmButtonState = ButtonState(
                            text = DisplayText.resource(ButtonText.done()),
                            onClick = ::launchConfirmBooking,
                        ),
                    ),
                )
            }
            is Action.TravelInsuranceSelected -> bookingRepository.selectProduct(action.insurancePurchase)
        }
    }

    override fun observeDetails() = analyticsFlow

    override fun observeRequestState(): Flow<RequestState> = requestChannel

    override fun observeCurrency(): Flow<Long> = remainingTimeFlow

    override fun getEvents(): SharedFlow<UiEvent> = events

    override fun getState(): StateFlow<ScreenState> = state

    /**
     * This sets the room state back to Init. Init emits no request state, so observers of
     * observeRequestState keep their last value.
     */
    override fun refresh() {
        bookingRepository.observeRooms().value = BookingState.Init
    }
}
