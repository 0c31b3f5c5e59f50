package app.confirmation

import app.booking.analytics.AnalyticsEvent
import app.booking.analytics.ThirdPartyAnalyticsProvider
import app.config.GetConfigsUseCase
import app.contact.ContactDetails
import app.feature.feedback.MessageIcon
import chi.mobile.model.PaymentType
import app.payment.CardFormatter
import app.price.RoomPriceFormat
import app.reservation.events.AppEvent
import app.reservation.model.ReservationModel
import app.reservation.repo.GetReservationUseCase
import resources.IconCatalog
import app.rooms.RoomsInput
import app.rooms.RoomsMapper
import app.rooms.RoomsSection
import app.screenmodel.screenModelScope
import app.strings.SharedStrings
import app.summary.PaymentSummary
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
import kotlinx.coroutines.flow.distinctUntilChanged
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
    private val configsService: GetConfigsUseCase,
    private val reservationRepository: GetReservationUseCase,
    private val confirmationId: String,
    private val guestLastName: String,
    private val thirdPartyAnalyticsProvider: ThirdPartyAnalyticsProvider
) : ConfirmationScreenModel {

    private val _state = MutableStateFlow<BookingState>(BookingState.Loading)
    override val state: StateFlow<BookingState> = _state.asStateFlow()

    private val _events =
        MutableSharedFlow<UiAction>(replay = 0, extraBufferCapacity = 1)
    override val events: Flow<UiAction> = _events.asSharedFlow()

    override val analytics: Flow<AnalyticsEvent> = thirdPartyAnalyticsProvider.observeAnalytics

    init {
        screenModelScope.launch {
            combine(
                reservationRepository.observeReservations().distinctUntilChanged(),
                bookingRepository.observeStays
            ) { reservationState, appEvent ->
                reservationState to appEvent
            }
                .collect { (reservationState, appEvent) ->
                    if (reservationState is ReservationModel.CancelledReservation) {
                        val hotel = reservationState.hotelInfo

                        _state.update {
                            BookingState.Cancelled(
                                hotelCode = hotel.code,
                                guestFirstName = reservationState.guestFirstName.stringText(),
                                cancellationNumber = IconCatalog.cancelInfo.resourceText(
                                    reservationState.cancellationId
                                ),
                                cancellationPolicyText = IconCatalog.policyIcon.resourceText(),
                                hotelAddress = hotel.hotelAddress,
                            )
                        }
                        return@collect
                    }

                    if (reservationState !is ReservationModel.ConfirmedReservation) return@collect

                    if (appEvent is AppEvent.ReservationCreated) {
                        thirdPartyAnalyticsProvider.trackReservationCreated()
                    }

                    val currency =
                        reservationState.reservationCharges.currencyCode?.let {
                            configsService.getCurrencyByCode(it)
                        }

                    val creditCard = reservationState.paymentDetails.creditCard
                    val paymentSummary = when (
                        PaymentType.fromValue(
                            (reservationState.paymentDetails.cardType)
                        )
                    ) {
                        PaymentType.CreditCard -> {
                            val cardType = creditCard?.cardType
                            val number = creditCard?.creditCardNumber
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
                        BookingState.Confirmed(
                            hotelAddress = reservationState.hotelInfo.hotelAddress?.addressLine ?: "",
                            currencySymbol = currency?.symbol,
                            confirmationId = getConfirmationId(),
                            isModified = reservationState.isModified,
                            arrivalDate = reservationState.checkInDate,
                            departureDate = reservationState.checkOutDate,
                            totalPoints = RoomPriceFormat.decimal(
                                value = reservationState.reservationCharges.totalPoints
                            ),
                            title = if (reservationState.isModified) {
                                IconCatalog.bookingModified.resourceText()
                            } else {
                                IconCatalog.bookingConfirmed.resourceText()
                            },
                            firstName = reservationState.guests.primaryGuest?.firstName.stringText(),
                            primaryGuestEmail = reservationState.guests.primaryGuest?.email.stringText(),
                            roomDetails = RoomsSection(
                                rooms = RoomsMapper.map(
                                    input = RoomsInput(
                                        hotelCode = reservationState.hotelInfo.code,
                                        countryCode = reservationState.hotelInfo.hotelAddress?.countryCode ?: "",
                                        checkInDate = reservationState.checkInDate,
                                        checkOutDate = reservationState.checkOutDate,
                                        currency = currency,
                                        reservationCharges = reservationState.reservationCharges,
                                        rooms = reservationState.rooms,
                                        roomsList = reservationState.hotelInfo.roomsList,
                                    )
                                ),
                                brandProduct = reservationState.hotelInfo.brandProduct,
                            ),
                            contactDetails = ContactDetails(
                                guestName = reservationState.guests.primaryGuest?.let {
                                    "${it.firstName}${it.lastName}".stringText()
                                } ?: DisplayText.empty(),
                                reservationStatus = reservationState.status.name.stringText(),
                                paymentMethod = paymentSummary,
                                specialRequests = reservationState.specialRequests?.takeIf { request ->
                                    request.isNotEmpty()
                                }?.stringText()
                                    ?: SharedStrings.notSpecified.resourceText()
                            ),
                            paymentResult = programEnrollment,
                            bookingDetails = reservationState.toBookingDetails(),
                            paymentSummaryDetails = reservationState.toPaymentSummary(),
                            enrollInLoyaltyProgram = if (appEvent is AppEvent.ReservationCreated) {
                                appEvent.enrollInLoyaltyProgram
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

private fun ReservationModel.ConfirmedReservation.toBookingDetails(): ManageReservationDetailModel =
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
            ratePlanCode = this.ratePlanDetail.ratePlanCode,
            ratePlanName = this.ratePlanDetail.ratePlanName,
            guestFirstName = this.guests.primaryGuest?.firstName ?: "",
            guestLastName = this.guests.primaryGuest?.lastName ?: "",
            guestEmailAddress = this.guests.primaryGuest?.email ?: "",
            confirmationNumber = this.confirmationId
        ),
        reservationCharges = this.reservationCharges,
        reservationPolicy = this.reservationPolicy,
        cancellationPolicyExtended = this.reservationPolicy?.cancellationPolicyText?.stringText(),
        cancellationPolicyCompact = this.reservationPolicy?.shortCancellationPolicyText?.stringText(),
        cartId = this.cartId ?: "",
    )

fun ReservationModel.ConfirmedReservation.toPaymentSummary(): PaymentSummary =
    PaymentSummary(
        userName = this.guests.primaryGuest?.firstName.stringText(),
        hotelName = this.hotelInfo.name,
        hotelAddress = this.hotelInfo.hotelAddress,
        checkInDate = this.checkInDate,
        startTime = this.hotelInfo.checkInPolicy?.time,
        checkOutDate = this.checkOutDate,
        endTime = this.hotelInfo.checkOutPolicy?.time,
        hotelCode = this.hotelInfo.code
    )
