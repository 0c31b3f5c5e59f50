/*
 * Drives a hotel checkout screen by exposing one screen state and a stream of one-off UI events,
 * both built from the reservation repository's flows. On creation it loads the first available
 * cart and hotel pair into a Ready state with a list of policies. It also watches stays so that
 * reservation-created events are forwarded to the UI. User intents arrive through handleAction,
 * which shows dialogs, adds rooms or selects products, and dialog buttons call back into private
 * launchers that reset the repository and close the dialog. Request progress, a countdown and the
 * cart currency are offered as separate flows for the screen to collect.
 */
package chi.mobile.feature.booking.screenmodel

import app.booking.analytics.ThirdPartyAnalyticsProvider
import app.reservation.events.AppEvent
import app.booking2.AddRoomRequest
import app.booking2.BookingRequest
import app.booking2.BookingState
import app.booking2.RoomRemoveRequest
import booking.action.BookingIntent
import checkoutcontract.RequestState
import booking.action.ScreenState
import booking.action.UiEvent
import chi.mobile.design.ButtonState
import chi.mobile.model.Currency
import policy.Policy
import dialog.ConfirmDialog
import app.guestprofile.GuestProfileFlowService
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
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import repository.ReservationRepository
import app.screenmodel.screenModelScope
import strings.CheckoutStrings
import ui.displaytext.DisplayText
import displaytext.toDisplayText
import displaytext.resourceText
import chi.feature.checkout.vm.CountDownFlow
import payment.di.StyleTokens
import kotlin.time.Clock
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.ExperimentalTime

@OptIn(ExperimentalTime::class)
internal class ActualCheckoutScreenModel(
    private val bookingRepository: ReservationRepository,
    private val guestProfileService: GuestProfileFlowService,
    private val thirdPartyAnalyticsProvider: ThirdPartyAnalyticsProvider,
) : BookingPaymentScreenModel {

    /**
     * With no replay, an event emitted while nothing collects is dropped. With a collector, one
     * extra buffer slot lets one event wait, and a further emit suspends the caller until the slot
     * frees.
     */
    val mutableEvents = MutableSharedFlow<UiEvent>(
        replay = 0,
        extraBufferCapacity = 1,
    )
    override val events: SharedFlow<UiEvent> = mutableEvents.asSharedFlow()
    /**
     * Starts as Loading until loadCheckoutData replaces it with Ready or Error.
     */
    val mutableState = MutableStateFlow<ScreenState>(ScreenState.Loading)
    override val state: StateFlow<ScreenState> = mutableState.asStateFlow()

    // The checkout session expires 15 minutes after the countdown starts.
    private val timeoutMillis = 15 * 60 * 1000L
    /**
     * Counts down 15 * 60 * 1000 = 900000 ms, one tick a second, from when the screen starts
     * collecting it.
     */
    private val refreshTimer = CountDownFlow(timeoutMillis, 1_000L) {
        // Supplies the current wall-clock time, in epoch milliseconds, to the countdown.
        Clock.System.now().toEpochMilliseconds()
    }
    private val remainingTimeFlow = refreshTimer
    private val analyticsFlow = thirdPartyAnalyticsProvider.analyticsState
    /**
     * transformLatest cancels any unfinished transform when a newer BookingState arrives, and Init
     * emits nothing, so collectors keep the last RequestState they saw. A Failure or Success with
     * a null request maps to DisplayText.none(). For example, a Failure carrying an AddRoomRequest
     * becomes Error(addRoomSubmitError).
     */
    private val requestChannel = bookingRepository.observeRooms().transformLatest {
        when (it) {
            is BookingState.Init -> Unit
            is BookingState.Sent -> emit(RequestState.Sent(it.request.toPaymentErrorMessage()))
            is BookingState.Failure -> emit(RequestState.Error(it.request?.toSubmitErrorMessage() ?: DisplayText.none()))
            is BookingState.Success -> emit(RequestState.Error(it.request?.toBookingErrorMessage() ?: DisplayText.none()))
            is BookingState.Submitted -> emit(RequestState.Committing("Comitting".toDisplayText()))
        }
    }

    /**
     * Both coroutines run in screenModelScope, so the load and the stay watching stop when that
     * scope is cancelled.
     */
    init {
        loadCheckoutData()
        screenModelScope.launch {
            bookingRepository.observeStays()
                .filterNotNull()
                .collect { event ->
                    if (event is AppEvent.ReservationCreated) {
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

    /**
     * Runs once, from init.
     */
    private fun loadCheckoutData() {
        screenModelScope.launch {
            try {
                // Only the first complete pair of cart and hotel is used to build the screen.
                val (shoppingCart, hotel) = combine(
                    bookingRepository.shoppingCart.filterNotNull(),
                    bookingRepository.messages,
                ) { shoppingCart, hotel -> shoppingCart to hotel }.first()
                // Replaces the Loading state with Ready in one step, so the screen never sees a
                // half-built policy list.
                mutableState.update {
                    // The price policy always comes first, then the cart's cancellation deadline
                    // if it has one, then the hotel's check-in time if it has one, so the list
                    // holds one to three entries. For example, a cart with a deadline and a hotel
                    // without a check-in time gives two policies.
                    val details = buildList {
                        add(
                            Policy(
                                description = CheckoutStrings.priceTitle.resourceText(),
                                details = listOf(CheckoutStrings.priceDescription.resourceText()),
                            ),
                        )
                        shoppingCart.reservationPolicy?.cancellationDeadline?.let { deadline ->
                            add(
                                Policy(
                                    description = CheckoutStrings.cancellationDeadlineTitle.resourceText(),
                                    details = listOf(deadline.toDisplayText()),
                                ),
                            )
                        }
                        hotel.checkInPolicy?.time?.let { policy ->
                            add(
                                Policy(
                                    description = CheckoutStrings.checkInPolicyTitle.resourceText(),
                                    details = listOf(policy.toDisplayText()),
                                ),
                            )
                        }
                    }
                    ScreenState.Ready(shoppingCart, hotel, details)
                }
                // Runs only after Ready is set; if it throws, the catch below overwrites Ready
                // with Error.
                thirdPartyAnalyticsProvider.buildPreBookingAnalytics()
            } catch (e: Exception) {
                // Any exception from the wait, the state building or the analytics call ends in
                // Error, and nothing here retries the load.
                mutableState.value = ScreenState.Error
            }
        }
    }

    /**
     * Action of the timeout dialog's confirm button. It resets the repository before asking the
     * screen to hide the dialog and navigate back.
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
     * Action of the back dialog's confirm button, and it takes the same steps as
     * launchConfirmBooking.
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
     * Action of the back dialog's dismiss button. It only hides the dialog, with no reset and no
     * navigation.
     */
    private fun launchClearLoading() {
        screenModelScope.launch {
            mutableEvents.emit(UiEvent.HideDialog())
        }
    }

    /**
     * Used for BookingState.Success; request types other than adding or removing a room give
     * DisplayText.none().
     */
    private fun BookingRequest.toBookingErrorMessage(): DisplayText {
        return when (this) {
            is AddRoomRequest -> CheckoutStrings.addRoomBookingError.resourceText()
            is RoomRemoveRequest -> CheckoutStrings.removeRoomBookingError.resourceText()
            else -> DisplayText.none()
        }
    }

    /**
     * Used for BookingState.Sent; only an AddRoomRequest gets a message, and removals and others
     * give none.
     */
    private fun BookingRequest.toPaymentErrorMessage(): DisplayText {
        return when (this) {
            is AddRoomRequest -> CheckoutStrings.addRoomPaymentError.resourceText()
            else -> DisplayText.none()
        }
    }

    /**
     * Used for BookingState.Failure, with one message each for adding and removing a room.
     */
    private fun BookingRequest.toSubmitErrorMessage(): DisplayText {
        return when (this) {
            is AddRoomRequest -> CheckoutStrings.addRoomSubmitError.resourceText()
            is RoomRemoveRequest -> CheckoutStrings.removeRoomSubmitError.resourceText()
            else -> DisplayText.none()
        }
    }

    /**
     * Suspends because emitting an event can wait for buffer space. AddRoom and
     * TravelInsuranceSelected go straight to the repository, and its results reach the UI only
     * through the repository's flows.
     */
    override suspend fun handleAction(action: BookingIntent) {
        when (action) {
            is BookingIntent.BackPressed -> {
                // The buttons carry function references, so the user's choice is handled later by
                // launchSaveBooking or launchClearLoading, not in this call.
                mutableEvents.emit(
                    value = UiEvent.ShowDialog(
                        title = DisplayText.resource(CheckoutStrings.backTitle),
                        message = DisplayText.resource(CheckoutStrings.backMessage),
                        confirmButtonState = ButtonState(
                            text = DisplayText.resource(ConfirmDialog.cancel()),
                            action = ::launchSaveBooking,
                        ),
                        dismissButtonState = ButtonState(
                            text = DisplayText.resource(ConfirmDialog.keep()),
                            action = ::launchClearLoading,
                        ),
                    ),
                )
            }

            is BookingIntent.TermsOfUseClicked -> {
                mutableEvents.emit(UiEvent.ShowTermsOfUse)
            }

            is BookingIntent.AddRoom -> {
                // The pending room supplies the room code and occupancy, while the rate plan comes
                // from the intent itself.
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

            is BookingIntent.TimerExpired -> {
                // Only a confirm button is set, and pressing it runs launchConfirmBooking, which
                // resets the repository and navigates back.
                mutableEvents.emit(
                    value = UiEvent.ShowDialog(
                        title = DisplayText.resource(CheckoutStrings.timeoutTitle),
                        message = DisplayText.resource(CheckoutStrings.timeoutMessage),
                        confirmButtonState = ButtonState(
                            text = DisplayText.resource(StyleTokens.done()),
                            action = ::launchConfirmBooking,
                        ),
                    ),
                )
            }
            is BookingIntent.TravelInsuranceSelected -> bookingRepository.selectProduct(action.insurancePurchase)
        }
    }

    /**
     * Returns the analytics provider's state flow unchanged.
     */
    override fun observeDetails() = analyticsFlow

    /**
     * Every caller gets the same transformed flow, built once from observeRooms().
     */
    override fun observeRequestState(): Flow<RequestState> = requestChannel

    /**
     * Returns the refreshTimer instance itself, so each collector runs that same CountDownFlow.
     */
    override fun observePoints(): Flow<Long> = remainingTimeFlow

    /**
     * The cart's currency; a cart without a currency code, or in the default currency, gives
     * [Currency.default].
     */
    override fun observeCurrency(): Flow<Currency> = bookingRepository.shoppingCart.map { cart ->
        val code = cart?.reservationCharges?.currencyCode
        // For example, a cart code "EUR" that differs from the default code gives Currency("EUR",
        // "EUR", "EUR"), with the code passed as all three arguments.
        if (code == null || code == Currency.default.code) Currency.default else Currency(code, code, code)
    }

    override fun refresh() {
        // Writes through the flow returned by observeRooms(), which must therefore be mutable.
        // Because Init emits nothing in requestChannel, collectors keep their last request state
        // until the next repository state arrives.
        bookingRepository.observeRooms().value = BookingState.Init
    }
}
