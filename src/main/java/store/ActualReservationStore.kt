package store

import actions.Action
import app.banner.model.ImageSource
import app.booking2.AddRoomRequest
import app.format.formatCurrency
import app.guestprofile.GuestProfileFlowService
import app.hotel.booking.RatePlanDetail
import app.hotel.model2.HotelRoom
import app.reservation.modify.ModifyReservationRepository
import app.reservation3.ReservationEvent
import app.reservation3.ReservationIntent
import app.reservation3.ReservationStore
import app.reservation4.ReservationState
import app.reservation4.toCheckoutState
import app.screenmodel.screenModelScope
import app.sharing.PhoneNumberAssistant
import chi.mobile.model.Address2
import chi.mobile.model.RoomChargeDetail
import chi.mobile.model.formatSummaryLine
import chi.mobile.service.booking.BookingContextService
import dateformat.formatDate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime
import modifyreservation2.ReservationKeys
import reservation.model.SummaryOfChargesModel
import reservation4.ReservationState as CartState
import roomdetails.NightlyRate
import roomdetails.RoomDetail
import roomdetails.RoomDetailsModel
import ui.action.UiAction
import ui.action.errorDialog
import ui.actionbutton.ActionButtonModel
import ui.displaytext.DisplayText

/**
 * The modify reservation screen's store. It loads the reservation's shopping cart through
 * [repository] when created, shows the cart as [ReservationState.Model], and turns each
 * [ReservationIntent] into a cart change. Results reach the screen on [events]: the
 * [ReservationEvent]s inside [UiAction.Custom], dialogs and loading as plain [UiAction]s.
 */
internal class ActualReservationStore(
    private val reservationId: String,
    private val repository: ModifyReservationRepository,
    private val guestProfileService: GuestProfileFlowService,
    private val phoneNumberAssistant: PhoneNumberAssistant,
    private val bookingContextService: BookingContextService,
) : ReservationStore {

    // One slot, so a single event waits for a slow collector instead of suspending the intent.
    private val mutableEvents = MutableSharedFlow<UiAction>(extraBufferCapacity = 1)
    override val events: Flow<UiAction> = mutableEvents.asSharedFlow()

    /** Working until the cart is loaded; a failed load shows the error dialog and stays Working. */
    override val state: Flow<ReservationState> = repository.state.mapNotNull { cart ->
        when (cart) {
            null -> ReservationState.Working()
            is CartState.Model -> cart.toModel()
            CartState.Error -> {
                mutableEvents.emit(UiAction.ShowDialog.errorDialog())
                null
            }
        }
    }

    init {
        screenModelScope.launch {
            try {
                repository.initializeShoppingCart(reservationId)
            } catch (e: Exception) {
                mutableEvents.emit(UiAction.ShowDialog.errorDialog())
            }
        }
    }

    override suspend fun handleAction(action: ReservationIntent) {
        when (action) {
            ReservationIntent.OnBackPressed -> {
                repository.discardShoppingCart()
                mutableEvents.emit(UiAction.Custom(ReservationEvent.ShoppingCartDiscarded))
            }
            is ReservationIntent.AddRoom -> runChange(ReservationEvent.RoomAdded) {
                repository.addRoom(action.shoppingCartId, AddRoomRequest(action.roomCode, action.ratePlanCode))
                // The booking context follows the cart, so the room screens price the new room.
                bookingContextService.addOrUpdateRoom(action.roomCode)
            }
            is ReservationIntent.DeleteRoom -> runChange(ReservationEvent.RoomDeleted) {
                repository.deleteRoom(action.roomCode, action.shoppingCartId)
                bookingContextService.removeRoom(action.roomCode)
            }
            is ReservationIntent.UpdateReservation -> runChange(
                ReservationEvent.ReservationModified(mapOf("confirmationNumber" to reservationId))
            ) {
                repository.updateReservation(action.shoppingCartId, action.specialRequests.orEmpty())
            }
            is ReservationIntent.OnRateProgramInfoPressed -> mutableEvents.emit(
                UiAction.ShowDialog(
                    title = action.ratePlanName,
                    message = action.ratePlanDescription,
                    confirmButton = ActionButtonModel(
                        type = ActionButtonModel.ActionButtonType.Tertiary,
                        label = DisplayText.resource(ReservationKeys.doneAction),
                        action = Action.NoneAction,
                    ),
                )
            )
        }
    }

    /**
     * Runs one cart change behind the loading indicator; [done] is sent when it succeeds, the
     * error dialog when it throws.
     */
    private suspend fun runChange(done: ReservationEvent, change: suspend () -> Unit) {
        mutableEvents.emit(UiAction.ShowLoading())
        try {
            change()
            mutableEvents.emit(UiAction.Close)
            mutableEvents.emit(UiAction.Custom(done))
        } catch (e: Exception) {
            mutableEvents.emit(UiAction.Close)
            mutableEvents.emit(UiAction.ShowDialog.errorDialog())
        }
    }

    private fun CartState.Model.toModel(): ReservationState.Model {
        val guest = guestDetails?.primaryGuest
        val phone = guest?.phones?.firstOrNull()?.number
        val country = hotelAddress?.country
        return ReservationState.Model(
            hotelCode = hotelCode,
            brandCode = brandProduct?.brandCode.orEmpty(),
            ratePlanCode = ratePlanDetail.code,
            productCode = brandProduct?.productCode,
            countryCode = country,
            shoppingCartId = shoppingCartId.orEmpty(),
            specialRequests = specialRequests,
            guaranteePolicy = guaranteePolicy,
            cancellationPolicy = cancellationPolicy,
            confirmationNumber = confirmationId.orEmpty(),
            hotelName = DisplayText.string(hotelName.orEmpty()),
            hotelAlerts = DisplayText.joinList(hotelAlerts.map { DisplayText.string(it) }, DisplayText.newline),
            hotelAddress = DisplayText.string(hotelAddress?.formatSummaryLine().orEmpty()),
            nights = DisplayText.resource(ReservationKeys.nightsLabel, numberOfNights),
            ratePlanDesc = ratePlanDesc.takeIf { it.isNotEmpty() }?.let { DisplayText.string(it) },
            ratePlanName = ratePlanName.takeIf { it.isNotEmpty() }?.let { DisplayText.string(it) },
            companyName = DisplayText.string(clientFile?.name.orEmpty()),
            checkInDateTime = DisplayText.string(dateTime(checkInDate, checkInTime)),
            checkOutDateTime = DisplayText.string(dateTime(checkOutDate, checkOutTime)),
            guestEmail = DisplayText.string(guest?.email.orEmpty()),
            guestAddress = DisplayText.string(guest?.addresses?.firstOrNull()?.formatSummaryLine().orEmpty()),
            guestFullName = DisplayText.string(listOfNotNull(guest?.firstName, guest?.lastName).joinToString(" ")),
            guestPhoneNumber = DisplayText.string(
                phone?.let { phoneNumberAssistant.formatPhoneNumber(it, guestCountry(guest?.addresses.orEmpty())) }.orEmpty()
            ),
            guestLoyaltyAccountNumber = DisplayText.string(guest?.loyaltyDetails?.accountNumber.orEmpty()),
            coverImage = galleryContent?.preferenceKeys?.firstOrNull()?.imageUrls?.default?.url
                ?.let { ImageSource.remote(it, hotelName) } ?: ImageSource.None,
            currency = currency,
            checkInDate = checkInDate,
            checkOutDate = checkOutDate,
            roomDetailModel = RoomDetailsModel(
                reservationCharges.roomCharges.map { it.toRoomDetail(rooms, ratePlanDetail, this) },
                brandProduct,
            ),
            reservationCharges = reservationCharges,
            paymentMethodOption = paymentDetails.toCheckoutState(
                isUserLoggedIn = loggedIn,
                acceptedPaymentCards = paymentForms,
                savedPaymentCards = paymentCards,
                directPayChargeOptions = clientFile?.directBillChargeOptions.orEmpty(),
            ),
            summaryOfChargesModel = SummaryOfChargesModel(
                currency = currency,
                ratePlanDetail = ratePlanDetail,
                reservationCharges = reservationCharges,
                taxes = taxes,
            ),
            directPayAmount = reservationCharges.totalCharge.formatCurrency(currency, showDecimalPlaces = true),
        )
    }

    /** The guest's country for phone formatting: the first address that names one. */
    private fun guestCountry(addresses: List<Address2>): String =
        addresses.firstNotNullOfOrNull { it.country }.orEmpty()

    private fun dateTime(date: LocalDate?, time: LocalTime?): String =
        listOfNotNull(date?.let { formatDate(it, "EEE, MMM d, yyyy") }, time?.toString()).joinToString(" ")

    private fun RoomChargeDetail.toRoomDetail(
        rooms: List<HotelRoom>,
        ratePlanDetail: RatePlanDetail,
        cart: CartState.Model,
    ): RoomDetail {
        val room = rooms.firstOrNull { it.code == roomCode }
        val image = room?.images?.firstOrNull()
        return RoomDetail(
            roomTypeCode = roomCode,
            ratePlanCode = ratePlanCode,
            rateCode = ratePlanCode,
            ratePlan = ratePlanDetail.name,
            image = image?.imageUrls?.default?.url?.let { ImageSource.remote(it, image.caption) } ?: ImageSource.None,
            placeholderStyle = null,
            tag = DisplayText.empty(),
            name = DisplayText.string(room?.title ?: room?.name.orEmpty()),
            description = room?.subTitle?.let { DisplayText.string(it) },
            detailsText = room?.narrativeDescription?.let { DisplayText.string(it) },
            nightlyRates = roomRate.nightlyRates.map { nightly ->
                NightlyRate(
                    label = DisplayText.string(nightly.startDate),
                    amount = nightly.avgNightlyAmount.formatCurrency(cart.currency, showDecimalPlaces = true),
                )
            },
            price = roomRate.totalBeforeTax.formatCurrency(cart.currency, showDecimalPlaces = true),
            // The cart's room charges carry no itemized fee list; the reservation's fees are shown
            // in the summary of charges instead.
            fees = emptyList(),
            rateInfo = null,
            total = roomRate.totalAfterTax.formatCurrency(cart.currency, showDecimalPlaces = true),
            guestCount = adults + minors,
        )
    }
}
