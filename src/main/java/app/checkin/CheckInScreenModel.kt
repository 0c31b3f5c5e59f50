/*
 * Loads one reservation, found by confirmation id and guest last name, through
 * ReservationFlowService and turns it into the Compose-observable states that the check-in screens
 * read. loadReservationDetails must succeed first: applyReservation fills every state and only
 * then stores the details that requestCheckIn needs. Between those calls, selectArrivalTime and
 * setUseStatus record the guest's choices in the arrival and billing states. requestCheckIn sends
 * those choices to the service and reports the outcome through checkInStatus and requestState.
 */
package app.checkin

import androidx.compose.runtime.mutableStateOf
import app.checkin.di.IconRegistry
import app.reservation2.ReservationFlowService
import app.search.model.ReservationDetails
import app.search.model.guaranteeType
import checks.ReservationStatusChecks
import chi.mobile.model.PaymentMethod
import chi.mobile.model.ZonedDateTime
import chi.mobile.service.base.exception.ServiceException
import checkin.state.ArrivalTime
import checkin.state.CheckInArrivalScreenState
import checkin.state.CheckInBillingScreenState
import checkin.state.CheckInDoneScreenState
import checkin.state.CheckInScreenState
import checkin.state.RalveTecInfoState
import checkin.state.RequestState
import checkin.state.RoomChargesState
import checkin.state.StayDetailsState
import checkin.state.SummaryOfChargesState
import checkin.state.SlotGroup
import decimal.Decimal
import hotel.domain.TaxScope
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atTime
import ui.displaytext.DisplayText
import displaytext.resourceText

/**
 * Each state sits in a mutableStateOf holder so Compose readers recompose on change, while the
 * public getters expose only current values, so state changes only through the methods below.
 */
class CheckInScreenModel(
    private val confirmationId: String,
    private val guestLastName: String,
    private val staysService: ReservationFlowService,
) : CheckInScreenModelContract {

    private val _headerState = mutableStateOf<RalveTecInfoState?>(null)
    private val _dateState = mutableStateOf(CheckInArrivalScreenState())
    private val _stayDetailsState = mutableStateOf<SummaryOfChargesState?>(null)
    private val _guestsState = mutableStateOf<StayDetailsState?>(null)
    private val _actionState = mutableStateOf(CheckInBillingScreenState())
    private val _guestInfoState = mutableStateOf(CheckInDoneScreenState())
    private val _requestState = mutableStateOf<RequestState>(RequestState.Idle)
    private val _checkInStatus = mutableStateOf<CheckInScreenState>(CheckInScreenState.Placeholder)

    /**
     * Stays null until applyReservation finishes; while null, requestCheckIn fails at once without
     * touching any state.
     */
    private var reservationDetails: ReservationDetails? = null

    override val checkInStatus: CheckInScreenState get() = _checkInStatus.value
    override val dateState: CheckInArrivalScreenState get() = _dateState.value
    override val actionState: CheckInBillingScreenState get() = _actionState.value
    override val guestInfoState: CheckInDoneScreenState get() = _guestInfoState.value
    override val headerState: RalveTecInfoState? get() = _headerState.value
    override val stayDetailsState: SummaryOfChargesState? get() = _stayDetailsState.value
    override val guestsState: StayDetailsState? get() = _guestsState.value
    override val requestState: RequestState get() = _requestState.value

    override fun resetCheckInStatus() {
        _checkInStatus.value = CheckInScreenState.Placeholder
    }

    /**
     * canProceed is true whenever use is true; with use false it is true only when a guarantee
     * type is known and not restricted, so a null guarantee type blocks proceeding.
     */
    override fun setUseStatus(use: Boolean) {
        _actionState.value = _actionState.value.copy(
            useGuaranteeMethodForPayment = use,
            canProceed = use || !(_actionState.value.guaranteeType?.isRestricted() ?: true)
        )
    }

    /**
     * isExtendedTime is true only when the chosen time is in the first SlotGroup.Standard group,
     * which holds the slots before check-in start; unrestricted hotels get no Standard group, so
     * for them the disclaimer is always empty.
     */
    override fun selectArrivalTime(arrivalTime: ArrivalTime) {
        val isExtendedTime = _dateState.value.availableArrivalTimes
            .filterIsInstance<SlotGroup.Standard>()
            .firstOrNull()
            ?.arrivalTimes
            ?.contains(arrivalTime) ?: false
        _dateState.value = _dateState.value.copy(
            selectedArrivalTime = arrivalTime,
            selectedArrivalTimeDisclaimer = if (isExtendedTime) resourceText(IconRegistry.earlyArrivalDisclaimer) else DisplayText.empty(),
            canProceed = true
        )
    }

    /**
     * Each missing precondition returns an IllegalStateException result before requestState
     * changes; the payment choice stays null after loading unless the guarantee was preset or
     * setUseStatus has been called.
     */
    override suspend fun requestCheckIn(): Result<Any> {
        val details = reservationDetails ?: return Result.failure(IllegalStateException())
        val contextId = details.reservation.contextId ?: return Result.failure(IllegalStateException())
        val arrivalTime = _dateState.value.selectedArrivalTime ?: return Result.failure(IllegalStateException())
        val useGuarantee = _actionState.value.useGuaranteeMethodForPayment ?: return Result.failure(IllegalStateException())
        _requestState.value = RequestState.Pending(DisplayText.fromResource(IconRegistry.checkInPendingMessage))
        val result = runCatching {
            staysService.updateReservation(
                confirmationId,
                guestLastName,
                contextId,
                arrivalTime.zonedDateTime,
                useGuarantee,
            )
        }
        // The service is closed only after a successful update; a failure leaves it open.
        if (result.isSuccess) staysService.close()
        // A success leads to Finished. Unexpected service errors lead to UnexpectedError and any
        // other failure back to Placeholder.
        result.onSuccess { _checkInStatus.value = CheckInScreenState.Finished }
        result.onFailure { throwable ->
            _checkInStatus.value = if (throwable is ServiceException.Unexpected) {
                CheckInScreenState.UnexpectedError
            } else {
                CheckInScreenState.Placeholder
            }
        }
        // Reset on both success and failure, ending the Pending state set before the call.
        _requestState.value = RequestState.Idle
        return result
    }

    /**
     * A null from the service becomes a NoSuchElementException failure, so callers see a single
     * failure path; on success the Result carries the ReservationDetails.
     */
    override suspend fun loadReservationDetails(): Result<Any> {
        val result = runCatching {
            staysService.getReservationDetails(confirmationId, guestLastName)
                ?: throw NoSuchElementException("No reservation $confirmationId")
        }
        // applyReservation runs outside runCatching, so an exception while building state is not
        // wrapped in the returned Result.
        if (result.isSuccess) applyReservation(result.getOrThrow())
        return result
    }

    private fun applyReservation(details: ReservationDetails) {
        val hotel = details.hotel
        val reservation = details.reservation
        _headerState.value = RalveTecInfoState(
            hotelName = hotel.name,
            hotelImageUrl = null,
            hotelBrandCode = hotel.brandCode,
            hotelProductCode = hotel.productCode,
            hotelCountryCode = hotel.address.country ?: "",
            reservationCheckInDate = reservation.checkInDate,
            reservationCheckOutDate = reservation.checkOutDate,
        )
        _dateState.value = CheckInArrivalScreenState(
            standardCheckInTime = hotel.checkIn,
            isUnrestrictedCheckInTime = hotel.isUnrestrictedCheckInTime,
            availableArrivalTimes = buildCheckInSlots(
                checkInDate = reservation.checkInDate,
                standardCheckInTime = hotel.checkIn,
                isUnrestrictedCheckIn = hotel.isUnrestrictedCheckInTime,
                hotelTimeZone = hotel.timezoneLocation,
            ),
        )
        _guestsState.value = buildGuestsSummary(details)
        _stayDetailsState.value = buildStayDetails(details)
        val guaranteeMethod = reservation.guaranteeType()
        // A credit card, or a direct pay whose charge type is TaxScope.ALL, is preset for payment
        // and may proceed; any other guarantee starts as null with canProceed false until
        // setUseStatus records a choice.
        val allowPaymentUpdate: Boolean? = when {
            guaranteeMethod is PaymentMethod.CreditCard -> true
            guaranteeMethod is PaymentMethod.DirectPay && guaranteeMethod.chargeType == TaxScope.ALL -> true
            else -> null
        }
        _actionState.value = CheckInBillingScreenState(
            guaranteeType = guaranteeMethod,
            useGuaranteeMethodForPayment = allowPaymentUpdate,
            canProceed = allowPaymentUpdate != null,
        )
        _guestInfoState.value = CheckInDoneScreenState(
            guestFirstName = ReservationStatusChecks.formatName(reservation.guest.firstName)
        )
        // Stored last, so requestCheckIn can only proceed once every screen state matches these
        // details.
        reservationDetails = details
    }

    /**
     * Returns at most two groups: slots before checkInStart, then slots from checkInStart on. Only
     * slots later than now are kept, except the final slot, which is always added, so the second
     * group is never empty.
     */
    private fun buildCheckInSlots(
        checkInDate: LocalDate,
        standardCheckInTime: LocalTime?,
        isUnrestrictedCheckIn: Boolean,
        hotelTimeZone: String?,
    ): List<SlotGroup> {
        val groups = mutableListOf<SlotGroup>()
        val now = ZonedDateTime.nowIn()
        // A null zone id falls back to the device's default zone.
        val hotelZone = hotelTimeZone
            ?.let { TimeZone.of(it) }
            ?: TimeZone.currentSystemDefault()
        val baseTime = LocalTime.parse("15:00")
        // The hotel's standard time on the check-in date, or 15:00 when the hotel is unrestricted
        // or has no standard time.
        val checkInStart = when {
            isUnrestrictedCheckIn -> ZonedDateTime(
                dateTime = checkInDate.atTime(baseTime),
                timeZone = hotelZone,
            )
            standardCheckInTime != null -> ZonedDateTime(
                dateTime = checkInDate.atTime(standardCheckInTime),
                timeZone = hotelZone,
            )
            else -> ZonedDateTime(
                dateTime = checkInDate.atTime(baseTime),
                timeZone = hotelZone,
            )
        }
        // Slots before the check-in start are collected separately from the later ones.
        val standardSlots = mutableListOf<ArrivalTime>()
        val extendedSlots = mutableListOf<ArrivalTime>()
        // Restricted hotels get slots from the earlier of noon and checkInStart up to 21:00,
        // unrestricted ones from 00:00 up to 23:00; a 15:00 standard time starts at 12:00, a 10:00
        // one at 10:00.
        val (firstSlotStart, lastSlotStart) = if (isUnrestrictedCheckIn) {
            val midnight = LocalTime.parse("00:00")
            val midnightZoned = ZonedDateTime(checkInDate.atTime(midnight), hotelZone)
            midnightZoned to midnightZoned.plusHours(23)
        } else {
            val noon = LocalTime.parse("12:00")
            val noonZoned = ZonedDateTime(checkInDate.atTime(noon), hotelZone)
            val ninePm = noonZoned.plusHours(9)
            if (noonZoned.isAfter(checkInStart)) checkInStart to ninePm
            else noonZoned to ninePm
        }
        var current = firstSlotStart
        // Steps of 30 minutes stop before lastSlotStart; with a 15:00 start and nothing yet past,
        // 12:00 to 14:30 gives six standard slots and 15:00 to 20:30 twelve extended ones.
        while (current.isBefore(lastSlotStart)) {
            if (current.isAfter(now)) {
                if (current.isBefore(checkInStart)) {
                    standardSlots.add(ArrivalTime.create(current))
                } else {
                    extendedSlots.add(ArrivalTime.create(current))
                }
            }
            current = current.plusMinutes(30)
        }
        // Added outside the now filter and flagged true, so the last slot is offered even if it
        // has already passed.
        extendedSlots.add(ArrivalTime.create(lastSlotStart, true))
        if (isUnrestrictedCheckIn) {
            if (standardSlots.isNotEmpty()) groups.add(SlotGroup.Unrestricted(standardSlots))
            if (extendedSlots.isNotEmpty()) groups.add(SlotGroup.Unrestricted(extendedSlots, checkInStart))
        } else {
            if (standardSlots.isNotEmpty()) groups.add(SlotGroup.Standard(standardSlots))
            if (extendedSlots.isNotEmpty()) groups.add(SlotGroup.Extended(extendedSlots, checkInStart))
        }
        return groups
    }

    /**
     * guestCount sums adults and minors over all rooms; an empty room list gives zero rooms, zero
     * guests and no room types.
     */
    private fun buildGuestsSummary(details: ReservationDetails): StayDetailsState {
        val reservation = details.reservation
        val rooms = reservation.rooms
        return StayDetailsState(
            reservationCheckInDate = reservation.checkInDate,
            reservationCheckOutDate = reservation.checkOutDate,
            roomCount = rooms.size,
            guestCount = rooms.sumOf { it.adults + it.minors },
            roomTypes = rooms.map { it.description },
        )
    }

    /**
     * The title switches variant only for PaymentMethod.Unavailable; each room contributes its
     * nights, pre-tax total, points and currency.
     */
    private fun buildStayDetails(details: ReservationDetails): SummaryOfChargesState {
        val reservation = details.reservation
        val guaranteeTitle = when {
            reservation.guaranteeType() is PaymentMethod.Unavailable -> IconRegistry.unavailableGuaranteeTitle
            else -> IconRegistry.guaranteeTitle
        }
        val rooms = reservation.rooms.map { room ->
            RoomChargesState(
                nights = room.roomStayCharges.nights,
                amount = room.roomStayCharges.totalBeforeTax,
                points = room.roomStayCharges.totalPoints,
                currency = room.roomStayCharges.currency,
            )
        }
        val afterTax = reservation.totalAfterTax
        // Estimated taxes are only shown when they differ from zero.
        val taxes = afterTax?.let {
            // A missing totalBeforeTax makes this after-tax minus itself, which is zero and so
            // dropped; 230.00 after tax and 200.00 before gives 30.00.
            val estimate = it.minus(reservation.totalBeforeTax ?: it)
            if (estimate != Decimal.ZERO.withScale(estimate.getScale())) estimate else null
        }
        return SummaryOfChargesState(
            title = guaranteeTitle,
            rooms = rooms,
            totalAmount = reservation.totalAfterTax,
            totalPoints = reservation.totalPoints,
            estTaxesAndFees = taxes,
            currency = reservation.currency,
        )
    }
}
