/*
 * Builds the booking confirmation screen's state by pairing the latest reservation state with the
 * latest app event, then mapping each pair into a Cancelled or Confirmed BookingState. The init
 * block starts this collection in screenModelScope as soon as the model is created. Until both
 * source flows have emitted and a cancelled or confirmed reservation arrives, state stays Loading.
 * Card choices pass through handleAction and emitEvent into a shared flow of UI actions, and
 * analytics come straight from the third-party provider. Two top-level extensions turn a confirmed
 * reservation into the manage-reservation details and the text used for sharing.
 */
package app.confirmation

import app.booking.analytics.AnalyticsData
import app.booking.analytics.ThirdPartyAnalyticsProvider
import app.provider.ProviderLookupApi
import chi.feature.confirmation.main.vm.ReservationInfoModel
import app.feature.feedback.MessageIcon
import chi.mobile.model.PaymentType
import app.payment.CardFormatter
import decimal.orZero
import app.reservation.events.AppEvent
import app.hotel5.ReservationState
import app.reservation.repo.ReservationApi
import resources.IconCatalog
import app.rooms.RoomsInput
import app.rooms.RoomsMapper
import roomdetails.RoomDetailsModel
import app.screenmodel.screenModelScope
import app.strings.SharedStrings
import sharing.ShareReservationDetailModel
import ui.displaytext.DisplayText
import displaytext.resourceText
import displaytext.stringText
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.daysUntil
import repository.ReservationRepository
import reservation.model.ManageReservationDetailModel
import reservation.model.ReservationInfo
import ui.action.UiAction

/**
 * ActualConfirmationScreenModel - Responsible for displaying booking confirmation details.
 */
internal class ActualConfirmationScreenModel(
    private val bookingRepository: ReservationRepository,
    private val configsService: ProviderLookupApi,
    private val reservationRepository: ReservationApi,
    private val confirmationId: String,
    private val guestLastName: String,
    private val thirdPartyAnalyticsProvider: ThirdPartyAnalyticsProvider
) : ConfirmationScreenModel {

    /**
     * Starts as Loading and is changed only by the collector in init. Each update writes a whole
     * new state without reading the previous one.
     */
    private val _state = MutableStateFlow<BookingState>(BookingState.Loading)
    override val state: StateFlow<BookingState> = _state.asStateFlow()

    /**
     * With no replay, an action emitted while nothing collects events is lost. The one-slot buffer
     * lets emit return without waiting when a collector is one action behind.
     */
    private val _events =
        MutableSharedFlow<UiAction>(replay = 0, extraBufferCapacity = 1)
    override val events: Flow<UiAction> = _events.asSharedFlow()

    /**
     * Passed straight through from the provider; this model's only part in analytics is triggering
     * buildPostBookingAnalytics below.
     */
    override val analytics: Flow<AnalyticsData> = thirdPartyAnalyticsProvider.analyticsState

    init {
        screenModelScope.launch {
            // combine waits until both flows have emitted once, then re-emits the latest pair
            // whenever either one changes. An event therefore stays paired with every later
            // reservation value until a newer event replaces it.
            combine(
                reservationRepository.observeReservations(),
                bookingRepository.observeStays()
            ) { reservationState, appEvent ->
                reservationState to appEvent
            }
                .collect { (reservationState, appEvent) ->
                    if (reservationState is ReservationState.CancelledReservationModel) {
                        val hotel = reservationState.hotelInfo

                        // A cancelled reservation replaces any earlier state, including a
                        // Confirmed one. The return that follows skips all of the
                        // confirmed-booking work.
                        _state.update {
                            BookingState.Cancelled(
                                hotelCode = hotel.code,
                                guestFirstName = reservationState.guestFirstName.stringText(),
                                cancellationNumber = IconCatalog.cancelInfo.resourceText(
                                    reservationState.cancellationId
                                ),
                                cancellationMessage = IconCatalog.policyIcon.resourceText(),
                                hotelAddress = hotel.hotelAddress,
                            )
                        }
                        return@collect
                    }

                    // Any other reservation state leaves the current state untouched, so the
                    // screen keeps showing Loading or the last Cancelled or Confirmed value.
                    if (reservationState !is ReservationState.ConfirmedReservationModel) return@collect

                    // Because the latest event is re-paired with each new reservation value, this
                    // runs on every emission for as long as ReservationCreated is still the latest
                    // event, not just once.
                    if (appEvent is AppEvent.ReservationCreated) {
                        thirdPartyAnalyticsProvider.buildPostBookingAnalytics()
                    }

                    // Null when the charges carry no currency code; that null then reaches both
                    // currencyCode and RoomsInput.
                    val currency =
                        reservationState.reservationCharges.currencyCode?.let {
                            configsService.getCurrency(it)
                        }

                    val creditCard = reservationState.paymentDetails.paymentCard
                    // Payment types other than the three handled ones produce empty text.
                    val paymentSummary = when (
                        PaymentType.fromValue(
                            (reservationState.paymentDetails.paymentType)
                        )
                    ) {
                        PaymentType.CreditCard -> {
                            val cardType = creditCard?.cardType
                            val number = creditCard?.creditCardNumber
                            // Both card type and number must be present. The digits-only filter
                            // strips spaces or dashes before taking the last four, so "4111 1111
                            // 1111 1234" shows 1234, and a number with fewer than four digits
                            // shows all of them.
                            if (cardType != null && number != null) {
                                IconCatalog.cardIcon.resourceText(
                                    CardFormatter.format(cardType, creditCard?.cardProductType, number),
                                    number.filter { it.isDigit() }.takeLast(4)
                                )
                            } else {
                                DisplayText.empty()
                            }
                        }

                        PaymentType.LoyaltyPoints -> IconCatalog.rewardsIcon.resourceText()
                        PaymentType.CentrallyBilled -> IconCatalog.centrallyIcon.resourceText()
                        else -> DisplayText.empty()
                    }

                    // Set only when the latest event is a save-card result; otherwise the
                    // Confirmed state carries null here. Success selects the success icon with
                    // MessageIcon.Success, and failure selects the error icon with
                    // MessageIcon.Error.
                    val programEnrollment = (appEvent as? AppEvent.SaveCardToProfileResult)?.let {
                        val icon = if (it.successful) {
                            IconCatalog.success.resourceText()
                        } else {
                            IconCatalog.error.resourceText()
                        }
                        val status =
                            if (it.successful) MessageIcon.Success else MessageIcon.Error
                        UpdateProfileResult(it.successful, icon, status)
                    }

                    _state.update {
                        // A missing city or country becomes an empty string rather than null. Null
                        // or empty special requests show the shared "not specified" text, and
                        // guestName is empty when there is no primary guest.
                        BookingState.Confirmed(
                            hotelCity = reservationState.hotelInfo.hotelAddress?.city ?: "",
                            currencyCode = currency?.code,
                            confirmationId = getConfirmationId(),
                            postModify = reservationState.postModify,
                            checkInDate = reservationState.checkInDate,
                            checkOutDate = reservationState.checkOutDate,
                            totalChargeAfterTax = (
                                reservationState.reservationCharges.totalChargeAfterTaxFees.orZero()
                            ),
                            guestMessage = if (reservationState.postModify) {
                                // postModify selects the modified-booking message instead of the
                                // confirmed one.
                                IconCatalog.bookingModified.resourceText()
                            } else {
                                IconCatalog.bookingConfirmed.resourceText()
                            },
                            guestFirstName = reservationState.guestDetails.primaryGuest?.firstName.stringText(),
                            guestEmailAddress = reservationState.guestDetails.primaryGuest?.email.stringText(),
                            roomDetails = RoomDetailsModel(
                                rooms = RoomsMapper.map(
                                    input = RoomsInput(
                                        hotelCode = reservationState.hotelInfo.code,
                                        countryCode = reservationState.hotelInfo.hotelAddress?.country ?: "",
                                        checkInDate = reservationState.checkInDate,
                                        checkOutDate = reservationState.checkOutDate,
                                        currency = currency,
                                        reservationCharges = reservationState.reservationCharges,
                                        rooms = reservationState.reservationCharges.roomCharges,
                                        roomsList = reservationState.hotelInfo.hotelRooms,
                                    )
                                ),
                                brandProduct = reservationState.hotelInfo.brandProduct,
                            ),
                            reservationDetails = ReservationInfoModel(
                                guestName = reservationState.guestDetails.primaryGuest?.let {
                                    "${it.firstName} ${it.lastName}".stringText()
                                } ?: DisplayText.empty(),
                                reservationStatus = reservationState.reservationStatus.name.stringText(),
                                paymentMethod = paymentSummary,
                                specialRequests = reservationState.specialRequests?.takeIf { request ->
                                    request.isNotEmpty()
                                }?.stringText()
                                    ?: SharedStrings.notSpecified.resourceText()
                            ),
                            updateProfileResult = programEnrollment,
                            manageReservationDetail = reservationState.toBookingDetails(),
                            shareReservationDetailModel = reservationState.toPaymentSummary(),
                            enrolledInCp = if (appEvent is AppEvent.ReservationCreated) {
                                // enrollInCp is read only from ReservationCreated; any other
                                // latest event gives false.
                                appEvent.enrollInCp
                            } else {
                                false
                            },
                        )
                    }
                }
        }
    }

    private suspend fun emitEvent(value: UiAction) {
        _events.emit(value)
    }

    /**
     * Each CardChoice.ShowResult becomes a snackbar action carrying the result's message and icon,
     * sent through events.
     */
    override suspend fun handleAction(action: CardChoice) {
        when (action) {
            is CardChoice.ShowResult -> {
                val result = action.result
                emitEvent(
                    UiAction.ShowSnackbar(
                        message = result.message,
                        icon = result.icon
                    )
                )
            }
        }
    }

    /**
     * Get the confirmation ID.
     * @return The confirmation ID.
     */
    fun getConfirmationId(): String = confirmationId
}

/**
 * Nights come from daysUntil between check-in and check-out, so a check-in three days before
 * check-out gives 3. If either date is null, nights fall back to 0. Missing guest fields and
 * cartId become empty strings, and both policy texts stay null when there is no reservationPolicy.
 */
private fun ReservationState.ConfirmedReservationModel.toBookingDetails(): ManageReservationDetailModel =
    ManageReservationDetailModel(
        hotelInfo = this.hotelInfo,
        reservationInfo = ReservationInfo(
            numberOfNights = this.checkInDate?.let { checkInDate ->
                this.checkOutDate?.let { checkOutDate ->
                    checkInDate.daysUntil(checkOutDate)
                }
            } ?: 0,
            checkInDate = this.checkInDate,
            checkOutDate = this.checkOutDate,
            ratePlanCode = this.ratePlanDetail.code,
            ratePlanName = this.ratePlanDetail.name,
            guestFirstName = this.guestDetails.primaryGuest?.firstName ?: "",
            guestLastName = this.guestDetails.primaryGuest?.lastName ?: "",
            guestEmailAddress = this.guestDetails.primaryGuest?.email ?: "",
            confirmationNumber = this.confirmationId
        ),
        reservationCharges = this.reservationCharges,
        reservationPolicy = this.reservationPolicy,
        cancellationPolicy = this.reservationPolicy?.cancellationPolicyText?.stringText(),
        guaranteePolicy = this.reservationPolicy?.guaranteePolicy?.stringText(),
        cartId = this.cartId ?: "",
    )

/**
 * What sharing the reservation sends: the hotel's name as the title, then one line each for the
 * guest's first name, the hotel, its address, the check-in and check-out date with its time, and
 * the hotel code. Missing values leave their line out.
 */
fun ReservationState.ConfirmedReservationModel.toPaymentSummary(): ShareReservationDetailModel =
    ShareReservationDetailModel(
        title = this.hotelInfo.name,
        text = listOfNotNull(
            this.guestDetails.primaryGuest?.firstName,
            this.hotelInfo.name,
            this.hotelInfo.hotelAddress?.let { address ->
                listOfNotNull(address.line1, address.city, address.subdivision, address.postalCode, address.country)
                    .joinToString(", ")
            },
            listOfNotNull(this.checkInDate?.toString(), this.hotelInfo.checkInPolicy?.time).joinToString(" "),
            listOfNotNull(this.checkOutDate?.toString(), this.hotelInfo.checkOutPolicy?.time).joinToString(" "),
            this.hotelInfo.code,
        ).filter { it.isNotBlank() }.joinToString("\n")
    )
