/*
 * Drives the booking confirmation screen. It loads the checkout for a given context and rate plan,
 * fetches the matching hotel, and combines both with the guest profile and online account status
 * into one ConfirmationUiState. An init coroutine rebuilds the whole UI state on every upstream
 * emission and picks either the cancelled or the ready layout. One-shot effects such as dialogs,
 * dialer launches, loading indicators, navigation and refreshes go out through a separate action
 * flow, not through the state. Cancel and modify requests pass eligibility checks and confirmation
 * dialogs before the data manager's network calls run on the injected dispatcher.
 */
package chi.feature.confirmation.main.vm

import app.action2.Action
import app.analytics2.AnalyticsTracker
import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import feature.common.ui.ButtonConfiguration
import feature.common.ui.ButtonStyle
import chi.common.utility.nullIfEmpty
import chi.feature.base.ui.ButtonState
import chi.feature.checkout.datamanager.CheckoutDataManager
import chi.feature.checkout.ui.HotelDataManager
import chi.feature.confirmation.BookingConfirmationConfiguration
import com.drabenix.android.feature.tellenix.TellenixBannerParams
import com.drabenix.android.feature.guest.manager.GuestProfileManager
import com.drabenix.android.util.firebase.FirebaseUtil
import com.drabenix.androiddata.service.webapi.model.Checkout
import com.drabenix.androiddata.service.webapi.model.DirectPayChargeOption
import com.drabenix.androiddata.service.webapi.model.Hotel
import com.drabenix.androiddata.service.webapi.model.enums.GuaranteeMethod
import com.drabenix.androiddata.service.webapi.model.enums.HotelOptionalAttribute
import configs.Configs
import app.deeplink.DeepLinkUrls
import ui.displaytext.DisplayText
import app.environment.EnvironmentPreferences
import app.environment.getCurrentEnvironmentSync
import app.checkout2.CalendarHelper
import app.checkout2.DeviceUtils
import app.checkout2.ShareIntentHelper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import modifyreservation.ModifyReservationUtil
import chi.mobile.feature.tellenix.TellenixPage as Page
import app.rateplan.RatePlanClassifier
import app.resid.StringResources
import app.richtext.createLinkElement
import app.richtext.createTextElement

/**
 * The checkout, hotel and guest profile are held as state flows scoped to viewModelScope, and both
 * the UI state builders and the intent factories read from them. networkDispatcher defaults to
 * Dispatchers.IO and is used only for the cancel and modify coroutines.
 */
class BookingConfirmationViewModel(
    private val confirmationConfiguration: BookingConfirmationConfiguration,
    private val bookingDataManager: CheckoutDataManager,
    private val hotelDataManager: HotelDataManager,
    private val guestDataManager: GuestProfileManager,
    private val firebaseUtil: FirebaseUtil,
    private val configurations: Configs,
    private val environmentPreferences: EnvironmentPreferences,
    private val networkDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ViewModel() {

    private val featureFlag = firebaseUtil.isBlueNavigationButtonsActive()

    /**
     * With replay 0, an event emitted while nothing collects actionFlow is lost. With one extra
     * buffer slot, tryEmit succeeds only while that slot is free, whereas emit in a coroutine
     * suspends until there is room.
     */
    private var actionEvents = MutableSharedFlow<Action>(replay = 0, extraBufferCapacity = 1)
    internal val actionFlow: Flow<Action> = actionEvents.asSharedFlow()

    /**
     * The state stays Empty until the init combine has a checkout and a hotel to build from.
     */
    private val mutableViewState =
        MutableStateFlow<ConfirmationUiState>(ConfirmationUiState.Empty)
    val viewState: StateFlow<ConfirmationUiState> = mutableViewState.asStateFlow()

    /**
     * The state starts at null and only receives checkouts while something subscribes. The init
     * combine is that subscriber, so .value here, as read by the intent factories and actions,
     * reflects the latest loaded checkout.
     */
    private val bookingContext: StateFlow<Checkout?> =
        bookingDataManager.getCheckout().stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            null,
        )

    /**
     * Each non-null checkout triggers a hotel request by its hotelId. The request includes alerts
     * (used by buildNotices), CMS, relative media and time attributes, and the last result is
     * cached as a nullable state.
     */
    private val hotel = bookingContext.filterNotNull().map { bookingContext ->
        hotelDataManager.getHotel(
            bookingContext.hotelId,
            include = setOf(
                HotelOptionalAttribute.ALERTS,
                HotelOptionalAttribute.CMS,
                HotelOptionalAttribute.RELATIVE_MEDIA,
                HotelOptionalAttribute.TIME,
            )
        )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    /**
     * The initial value is null, so combine does not wait for a guest profile; the first UI state
     * can be built with a null profile and is rebuilt when one arrives.
     */
    private val guestProfile = guestDataManager.guestProfileLiveData.asFlow()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    init {
        // The steps run in a fixed order: reset the data manager, load the rate plan if the
        // checkout state is still null, then start collecting. The collection below never
        // completes, so nothing placed after it in this coroutine would run.
        viewModelScope.launch {
            bookingDataManager.reset()

            // Load the booking when none is available yet
            if (bookingContext.first() == null) {
                // The two false flags are passed as given; the context id and rate plan code come
                // from the screen configuration.
                bookingDataManager.loadRatePlan(
                    confirmationConfiguration.contextId,
                    false,
                    false,
                    confirmationConfiguration.ratePlanCode
                )
            }

            // combine emits only after every source has produced a value. Because the checkout and
            // hotel are filtered to non-null, no state appears until both are loaded, and any
            // later change to any source rebuilds the entire state.
            combine(
                bookingContext.filterNotNull(),
                hotel.filterNotNull(),
                guestProfile,
                bookingDataManager.getOnlineAccountStatus()
            ) { bookingContext, hotel, guestProfile, onlineAccountStatus ->
                if (bookingContext.isCancelled) {
                    // For a cancelled booking, only hotel identity and location are shown; none of
                    // the detail builders run.
                    ConfirmationUiState.Cancelled(
                        bookingType = confirmationConfiguration.bookingType,
                        hotelId = hotel.id,
                        hotelName = hotel.name,
                        hotelLocation = hotel.address.run {
                            // The display location falls back to country only when subdivision is
                            // null. For example, city "Springfield", subdivision "IL" and country
                            // "US" give "Springfield, IL", while the search query below keeps all
                            // three: "Springfield, IL, US".
                            listOfNotNull(city, subdivision ?: country).joinToString(", ")
                        },
                        hotelLocationSearchQuery = hotel.address.run {
                            listOfNotNull(city, subdivision, country).joinToString(", ")
                        },
                        isRadissonLoyaltyReservation = bookingContext.isRadissonLoyaltyReservation
                    )
                } else {
                    ConfirmationUiState.Ready(
                        reservationInfoModel = buildDetails(bookingContext),
                        stayDetails = buildStayDetails(bookingContext),
                        manageReservationModel = buildActionSheet(bookingContext, hotel),
                        policiesAndAlertsModel = buildNotices(bookingContext, hotel),
                        tellenixBannerParams = if (DeepLinkUrls.isUsGuest(firebaseUtil, guestProfile)) {
                            // The banner is shown only when DeepLinkUrls.isUsGuest accepts the
                            // current profile; otherwise the field is null and the banner is
                            // hidden.
                            TellenixBannerParams(pageName = Page.CONFIRMATION.id)
                        } else {
                            null
                        },
                        bookingType = confirmationConfiguration.bookingType,
                        onlineAccountStatus = onlineAccountStatus,
                        email = bookingContext.guest.email,
                        destinationCity = hotel.address?.city ?: "",
                        shouldShowEnrollmentSection = bookingContext.isEnrollingInChoicePrivileges,
                    )
                }
            }.collect { newState ->
                mutableViewState.update { newState }
            }
        }
    }

    /**
     * Builds the manage-reservation sheet: one message and zero to two buttons, both derived from
     * the checkout flags.
     */
    private fun buildActionSheet(bookingContext: Checkout, hotel: Hotel) = ManageReservationModel(
        message = when {
            // The when branches are checked in order. An expired cancel window wins over the "call
            // hotel" case. cancelExpired is nullable, so null is treated like false.
            bookingContext.cancelExpired == true -> DisplayText.createTextElement(
                StringResources.cancelExpiredMessage
            )

            // The "hotel-phone" key ties the link inside the text to the callHotel click handler,
            // and the hotel's phone number is passed to the text element.
            bookingContext.isNotServiceableCentrally -> DisplayText.createLinkElement(
                StringResources.callHotelMessage,
                mapOf(
                    "hotel-phone" to { callHotel(hotel) },
                ),
                hotel.phone,
            )

            else -> DisplayText.createLinkElement(
                StringResources.callReservationsMessage,
                mapOf(
                    "reservations" to { callReservationCenter() }
                ),
            )
        },
        actions = if (bookingContext.isNotServiceableCentrally) {
            // Bookings that cannot be serviced centrally get no buttons, only the call-hotel
            // message.
            emptyList()
        } else {
            // listOfNotNull drops the branches that evaluate to null. The result is empty, modify
            // only, cancel only, or modify then cancel.
            listOfNotNull(
                // Only show modify if the booking source allows it and the rate plan is eligible
                if (bookingContext.isBookingSourceModifiable &&
                    !RatePlanClassifier.isSrdOrPpcPlan(bookingContext.ratePlanCode)
                ) {
                    ButtonConfiguration(
                        label = DisplayText.createTextElement(StringResources.modifyReservation),
                        buttonAction = ::onModifyFromSheet,
                    )
                } else {
                    null
                },
                // Only show cancel if the booking source supports cancellation
                if (bookingContext.isBookingSourceCancellable) {
                    // The cancel button does not cancel directly; it goes through performAction,
                    // which decides which dialog to show.
                    ButtonConfiguration(
                        label = DisplayText.createTextElement(StringResources.cancelReservation),
                        buttonAction = {
                            performAction(BookingConfirmationAction.Cancel)
                        },
                        style = ButtonStyle.Destructive
                    )
                } else {
                    null
                }
            )
        }
    )

    /**
     * Logs the screen view, then asks the UI to open the dialer with the hotel's number.
     */
    private fun callHotel(hotel: Hotel) {
        AnalyticsTracker.trackScreen("Call Hotel Direct")
        actionEvents.tryEmit(Action.OpenDialer(hotel.phone))
    }

    /**
     * When the configuration has no "reservationCenterNumber" entry, tapping the link does
     * nothing.
     */
    private fun callReservationCenter() {
        val phoneNumber = configurations.phoneNumbers["reservationCenterNumber"]
        if (phoneNumber != null) {
            actionEvents.tryEmit(Action.OpenDialer(phoneNumber))
        }
    }

    private fun onModifyFromSheet() {
        performAction(BookingConfirmationAction.Modify)
    }

    /**
     * Each of the three notices is null when its source is missing. An empty guarantee message
     * counts as missing, though a whitespace-only one does not. The run-of-house text comes from
     * the first room that has it available. Hotel alerts go through nullIfEmpty, and any remaining
     * alerts are joined with the list separator.
     */
    private fun buildNotices(bookingContext: Checkout, hotel: Hotel) =
        PoliciesAndAlertsModel(
            guaranteeMessage = bookingContext.guaranteeMessage?.takeIf { it.isNotEmpty() }
                ?.let { DisplayText.string(it) },
            runOfHouseMessage = bookingContext.rooms.firstOrNull { room ->
                room.isRunOfHouseAvailable
            }?.validRunOfHouseMessage?.let {
                DisplayText.string(it)
            },
            hotelAlerts = hotel.alerts.nullIfEmpty()?.map { alert ->
                DisplayText.string(alert)
            }?.let { alerts ->
                DisplayText.joinList(alerts, DisplayText.listSeparator())
            }
        )

    /**
     * Counts the booked rooms and their guests (RoomStayDetails.totalGuestPerRoom, so minors who
     * stay free are not counted) and lists each room's description, skipping rooms without one.
     */
    private fun buildStayDetails(bookingContext: Checkout): StayDetailsModel {
        val rooms = bookingContext.rooms.orEmpty()
        // Example: two rooms with totalGuestPerRoom 2 and 1 and descriptions "King" and " " give
        // roomCount 2, guestCount 3 and roomTypes ["King"]. A null room list gives zero counts and
        // no room types.
        return StayDetailsModel(
            roomCount = rooms.size,
            guestCount = rooms.sumOf { it.totalGuestPerRoom },
            nightCount = bookingContext.numberOfNights,
            roomTypes = rooms.mapNotNull { it.description?.takeIf { description -> description.isNotBlank() } },
        )
    }

    /**
     * Returns the guest name, status, payment text, an optional second payment line and special
     * requests. The destructured pair carries the payment text first and the optional direct-pay
     * detail second.
     */
    private fun buildDetails(bookingContext: Checkout): ReservationInfoModel {
        val (guaranteeDetails, paymentMethod) =
            if (bookingContext.guaranteeMethod == GuaranteeMethod.CENTRALLY_BILLED) {
                val centralGuarantee = DisplayText.createTextElement(StringResources.centrallyBilled)

                // Only ROOM_AND_TAX gets its own wording; any other charge type, including null,
                // uses the default charge text.
                val methodMessage = if (bookingContext.centrallyDirectBillChargeType == DirectPayChargeOption.Type.ROOM_AND_TAX) {
                    DisplayText.createTextElement(StringResources.directBillRoomAndTax)
                } else {
                    DisplayText.createTextElement(StringResources.directBillDefaultCharge)
                }

                val departmentMessage =
                    bookingContext.centrallyDirectBillDepartmentCode?.let { departmentCode ->
                        DisplayText.createTextElement(StringResources.directBillDepartmentCode, departmentCode)
                    }

                // The department line is included only when a department code exists. With both
                // lines present, the text reads charge type, separator, department code.
                centralGuarantee to DisplayText.joinList(
                    listOfNotNull(methodMessage, departmentMessage),
                    DisplayText.listSeparator()
                )
            } else {
                // Asterisks are stripped from the stored card number before it is shown; for
                // example, "****1234" becomes "1234". A missing card number shows the guarantee
                // fallback text instead.
                val cardGuarantee = bookingContext.creditCardNumber?.let {
                    DisplayText.createTextElement(
                        StringResources.creditCardGuarantee,
                        bookingContext.creditCardTypeName,
                        it.replace("*", ""),
                    ) ?: DisplayText.createTextElement(StringResources.guaranteeFallback)
                } ?: DisplayText.createTextElement(StringResources.guaranteeFallback)
                // Card-guaranteed bookings have no direct-pay detail, so the second element is
                // null.
                cardGuarantee to null
            }

        // A missing guest or full name yields an empty string rather than null, and the status
        // text follows isCancelled.
        return ReservationInfoModel(
            guestName = DisplayText.string(bookingContext.guest?.fullName.orEmpty()),
            reservationStatus = DisplayText.createTextElement(
                if (bookingContext.isCancelled) {
                    StringResources.statusCancelled
                } else {
                    StringResources.statusConfirmed
                }
            ),
            paymentMethod = guaranteeDetails,
            directPayChargeType = paymentMethod,
            specialRequests = bookingContext.specialRequests?.run {
                DisplayText.string(this)
            }
        )
    }

    /**
     * Reached from the modify-or-cancel dialog. Navigation is emitted from a coroutine, then the
     * button link is logged and the cancellation flow starts.
     */
    private fun onCancelReservationTapped() {
        viewModelScope.launch {
            actionEvents.emit(Action.NavigateBack)
        }
        AnalyticsTracker.setButtonLink("CancelReservationBTN")
        cancelReservation()
    }

    /**
     * Reached from the modify-or-cancel dialog. modifyReservation records "ModifyResBTN" again, so
     * this path sets that button link twice.
     */
    private fun onModifyReservationTapped() {
        viewModelScope.launch {
            actionEvents.tryEmit(Action.NavigateBack)
        }
        AnalyticsTracker.setButtonLink("ModifyResBTN")
        modifyReservation()
    }

    /**
     * Dismiss button of the modify-or-cancel dialog; it emits Dismiss, while the other dialogs'
     * dismiss handlers emit NavigateBack.
     */
    private fun emitBackEffect() {
        viewModelScope.launch { actionEvents.emit(Action.Dismiss) }
    }

    /**
     * Confirm button of the single-room cancel dialog; it logs a different button-link label than
     * onCancelReservationTapped.
     */
    private fun onCancelReservationConfirmed() {
        actionEvents.tryEmit(Action.NavigateBack)

        AnalyticsTracker.setButtonLink("CancelResBTN")
        cancelReservation()
    }

    private fun emitCancelDismiss() {
        actionEvents.tryEmit(Action.NavigateBack)
    }

    /**
     * OK button of the "cancellation unavailable" dialog.
     */
    private fun launchDismissEffect() {
        viewModelScope.launch {
            actionEvents.emit(Action.NavigateBack)
        }
    }

    private fun emitModifyDismiss() {
        actionEvents.tryEmit(Action.NavigateBack)
    }

    /**
     * Both values must be loaded, otherwise requireNotNull throws IllegalArgumentException. Both
     * are non-null by the time either non-empty UI state exists, because that state is built from
     * them.
     */
    fun createAddToCalendarIntent(context: Context): Intent {
        val hotel = requireNotNull(hotel.value) { "No current hotel." }
        val bookingContext = requireNotNull(bookingContext.value) { "No current booking context." }

        return CalendarHelper.buildCalendarIntent(context, hotel, bookingContext)
    }

    fun createShareIntent(context: Context): Intent {
        val hotel = requireNotNull(hotel.value) { "No current hotel." }
        val bookingContext = requireNotNull(bookingContext.value) { "No current booking context." }

        // The current environment is read synchronously on the calling thread and passed along
        // with the hotel and checkout.
        return ShareIntentHelper.createShareIntent(
            context,
            hotel,
            bookingContext,
            environmentPreferences.getCurrentEnvironmentSync()
        )
    }

    /**
     * Needs only the hotel; the address is passed as its toString() form.
     */
    fun createViewMapIntent(context: Context): Intent {
        val hotel = requireNotNull(hotel.value) { "No current hotel." }

        return DeviceUtils.buildMapIntent(
            context,
            hotel.latitude,
            hotel.longitude,
            hotel.name,
            hotel.address.toString()
        )
    }

    /**
     * The single entry point for sheet and screen actions. Modify goes straight to
     * modifyReservation, while Cancel first selects one of three dialogs from the current
     * checkout.
     */
    fun performAction(action: BookingConfirmationAction) {
        when (action) {
            is BookingConfirmationAction.Modify -> modifyReservation()

            is BookingConfirmationAction.Cancel -> {
                // Throws IllegalArgumentException if the action arrives before any checkout has
                // loaded.
                val bookingContext = requireNotNull(bookingContext.value) {
                    "Cancel reservation called without booking context."
                }

                // Cancellation is not possible for non-refundable, expired or already cancelled bookings
                if (bookingContext.isNonRefundable || bookingContext.cancelExpired == true || !bookingContext.cancellationId.isNullOrEmpty()) {

                    // Any one blocking condition is enough to show an info dialog with a single OK
                    // button. Those conditions are a non-refundable booking, an expired cancel
                    // window, or an existing cancellation id.
                    actionEvents.tryEmit(
                        Action.ShowDialog(
                            title = DisplayText.createTextElement(StringResources.cancelDialogTitle),
                            message = DisplayText.createTextElement(StringResources.cancelUnavailableMessage),
                            dismissButton = ButtonState(
                                text = DisplayText.createTextElement(StringResources.ok),
                                action = ::launchDismissEffect,
                            )
                        )

                    )
                } else {
                    // Example: with 2 rooms on a modifiable booking, the user is offered modify,
                    // cancel or dismiss. With 1 room, or 2 rooms that are not modifiable, the
                    // plain confirm-cancel dialog below is shown.
                    if (bookingContext.rooms.size > 1 && ModifyReservationUtil.isModifiable(configurations.modifyReservationConfiguration, bookingContext)) {
                        actionEvents.tryEmit(
                            Action.ShowModifyOrCancelDialog(
                                title = DisplayText.createTextElement(StringResources.modifyOrCancelTitle),
                                message = DisplayText.createTextElement(StringResources.modifyOrCancelMessage),
                                cancelButton = ButtonState(
                                    text = DisplayText.createTextElement(StringResources.confirmCancel),
                                    action = ::onCancelReservationTapped,
                                ),
                                modifyButton = ButtonState(
                                    text = DisplayText.createTextElement(StringResources.modifyDialogButton),
                                    action = ::onModifyReservationTapped,
                                ),
                                dismissButton = ButtonState(
                                    text = DisplayText.createTextElement(StringResources.dismissDialog),
                                    action = ::emitBackEffect,
                                )
                            )
                        )
                    } else {
                        // A stacked two-button dialog; only its confirm button leads to the actual
                        // cancellation.
                        actionEvents.tryEmit(
                            Action.ShowDialog(
                                title = DisplayText.createTextElement(StringResources.cancelDialogTitle),
                                message = DisplayText.createTextElement(StringResources.cancelConfirmMessage),
                                confirmButton = ButtonState(
                                    text = DisplayText.createTextElement(StringResources.confirmCancel),
                                    action = ::onCancelReservationConfirmed,
                                ),
                                dismissButton = ButtonState(
                                    text = DisplayText.createTextElement(StringResources.dismissDialog),
                                    action = ::emitCancelDismiss,
                                ),
                                stacked = true
                            )
                        )
                    }
                }
            }
        }

    }

    /**
     * Both requireNotNull checks run on the caller's thread before the coroutine starts, so a
     * missing checkout or guest throws there instead of inside the network job. The guest captured
     * here supplies the email shown in the success message.
     */
    private fun cancelReservation() {
        val currentBookingContext = requireNotNull(bookingContext.value) {
            "Cancel reservation called without booking context."
        }
        val guest = requireNotNull(currentBookingContext.guest)

        // The loading indicator, the cancel call and the result dialogs all run on
        // networkDispatcher. emit suspends until the one-slot buffer has room, so these events
        // wait rather than being dropped while a collector is active.
        viewModelScope.launch(networkDispatcher) {
            actionEvents.emit(
                Action.ShowLoading(
                    message = DisplayText.createTextElement(StringResources.cancellingReservation)
                )
            )
            // The success branch and the failure branch each emit one dialog whose OK button
            // navigates back.
            val result = bookingDataManager.cancelBooking()
            result.onSuccess {
                val title = DisplayText.createTextElement(StringResources.cancelSuccessTitle)
                val message = DisplayText.createTextElement(StringResources.cancelSuccessMessage, guest.email)
                val dismissButton = ButtonState(
                    text = DisplayText.createTextElement(StringResources.ok),
                    action = {
                        actionEvents.tryEmit(
                            Action.NavigateBack
                        )
                    }
                )

                actionEvents.emit(
                    Action.ShowDialog(
                        title = title,
                        message = message,
                        dismissButton = dismissButton
                    )
                )

            }
            result.onFailure { cause ->
                val title = ErrorMessageMapper.toThrowableMessage(cause)
                val message = ErrorMessageMapper.toFailureMessage(cause)
                val dismissButton = ButtonState(
                    text = DisplayText.createTextElement(StringResources.ok),
                    action = { actionEvents.tryEmit(Action.NavigateBack) }
                )
                actionEvents.emit(
                    Action.ShowDialog(
                        title = title,
                        message = message,
                        dismissButton = dismissButton
                    )
                )
            }
            // Refresh is emitted after either outcome, following the result dialog.
            actionEvents.emit(
                Action.Refresh
            )
        }
    }

    /**
     * Records the button link first, then checks modify eligibility. Ineligible bookings get a
     * dialog and return early without any network call.
     */
    private fun modifyReservation() {
        val currentBookingContext = requireNotNull(bookingContext.value) {
            "Modify reservation called without booking context."
        }

        AnalyticsTracker.setButtonLink("ModifyResBTN")

        if (!ModifyReservationUtil.isModifiable(configurations.modifyReservationConfiguration, currentBookingContext)) {
            actionEvents.tryEmit(
                Action.ShowDialog(
                    title = DisplayText.createTextElement(StringResources.modifyUnavailableTitle),
                    message = DisplayText.createTextElement(StringResources.modifyUnavailableMessage),
                    dismissButton = ButtonState(
                        text = DisplayText.createTextElement(StringResources.ok),
                        action = ::emitModifyDismiss,
                    )
                )

            )
            return
        }

        // The reservation is looked up again by confirmation id and guest last name, and the
        // modify flow starts from the checkout that lookup returns.
        viewModelScope.launch(networkDispatcher) {
            actionEvents.emit(
                Action.ShowLoading(
                    message = DisplayText.createTextElement(StringResources.modifyReservation)
                )
            )
            val result = bookingDataManager.lookupReservation(
                currentBookingContext.confirmationId,
                currentBookingContext.guest.lastName,
            )
            // A successful response without a checkout emits nothing here; only the Refresh below
            // follows.
            result.onSuccess { response ->
                val checkout = response.checkout
                if (checkout != null) {
                    // Passes the looked-up checkout's context id, hotel id and rate plan code, not
                    // those of the checkout currently shown.
                    actionEvents.tryEmit(
                        Action.LaunchModifyReservation(
                            checkout.contextId,
                            checkout.hotelId,
                            checkout.ratePlanCode,
                        )
                    )
                }
            }
            // Failures show the same mapped error dialog as cancelReservation, with an OK button
            // that navigates back.
            result.onFailure { cause ->
                val title = ErrorMessageMapper.toThrowableMessage(cause)
                val message = ErrorMessageMapper.toFailureMessage(cause)
                val dismissButton = ButtonState(
                    text = DisplayText.createTextElement(StringResources.ok),
                    action = { actionEvents.tryEmit(Action.NavigateBack) }
                )
                actionEvents.emit(
                    Action.ShowDialog(
                        title = title,
                        message = message,
                        dismissButton = dismissButton
                    )
                )
            }
            // Refresh is emitted after success and after failure alike, once the lookup has
            // finished.
            actionEvents.emit(
                Action.Refresh,
            )
        }
    }
}
