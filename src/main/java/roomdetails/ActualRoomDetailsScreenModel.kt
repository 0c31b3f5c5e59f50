/*
 * Derives the room-details screen state by combining the booking context with the non-null
 * shopping cart, and handles room-removal requests. The combined flow produces a Ready state from
 * room charges, hotel rooms and the booking constraints. It is exposed as a StateFlow that starts
 * at Init and stays active for five seconds after the last subscriber leaves. A SubmitRoom action
 * does not remove the room directly. It emits a confirmation effect whose callback launches the
 * removal and then emits loading and navigation effects.
 */
package roomdetails

import app.provider.ProviderLookupApi
import kotlinx.datetime.LocalDate
import app.resid.StringResources
import ui.displaytext.DisplayText
import displaytext.resourceText
import displaytext.stringText
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import repository.ReservationRepository
import app.booking2.RoomRemoveRequest
import resources.Res
import app.rooms.RoomsInput
import app.rooms.RoomsMapper
import room.details.RoomDetailsSummary
import app.screenmodel.screenModelScope

class ActualRoomDetailsScreenModel(
    private val bookingRepository: ReservationRepository,
    private val configsService: ProviderLookupApi,
) : RoomDetailsScreenModel {
    /**
     * There is no replay and the buffer holds only one extra value, so an effect emitted while
     * nothing is collecting is dropped rather than delivered later.
     */
    private val mutableEffects = MutableSharedFlow<RoomDetailsEffect>(extraBufferCapacity = 1)

    override val effects: SharedFlow<RoomDetailsEffect> = mutableEffects.asSharedFlow()

    override val state: StateFlow<RoomDetailsState> =
        combine(
            bookingRepository.observeBookingContext().distinctUntilChanged(),
            bookingRepository.shoppingCart.filterNotNull().distinctUntilChanged(),
        ) { bookingContext, cart ->
            val charges = cart.reservationCharges
            // Despite its name, this counts room charges, one per room, and feeds the rooms-count
            // plural below.
            val adults = charges.roomCharges.size
            // Totals the guests over all rooms. For example, rooms of 2 adults + 1 minor and 1
            // adult + 0 minors give 4, which feeds the guests plural.
            val children =
                charges.roomCharges.sumOf {
                    it.adults + it.minors
                }

            // Stays null when the cart carries no currency code, and the mapper receives that
            // null.
            val currency =
                charges.currencyCode?.let {
                    configsService.getCurrency(it)
                }

            // True while the room count is below the range's upper bound, so with a range of 1..3
            // it is true for 2 rooms and false for 3. In showAddRoom, && binds tighter than ||.
            val canAddRoom = charges.roomCharges.size < bookingContext.bookingConstraints.roomCountRange.endInclusive
            // Adding a room is also offered when the booking carries neither reference
            val showAddRoom =
                bookingContext.discountCode.isNullOrEmpty() && bookingContext.promoCode.isNullOrEmpty() || canAddRoom
            // LocalDate.parse throws if a cart date is not ISO formatted. A missing country
            // becomes an empty string.
            val model =
                RoomDetailsModel(
                    RoomsMapper.map(
                        RoomsInput(
                            hotelCode = cart.hotelId,
                            countryCode = cart.hotel.address.country.orEmpty(),
                            checkInDate = LocalDate.parse(cart.checkInDate),
                            checkOutDate = LocalDate.parse(cart.checkOutDate),
                            currency = currency,
                            reservationCharges = cart.reservationCharges,
                            fees = cart.fees,
                            rooms = charges.roomCharges,
                            roomsList = cart.hotel.rooms,
                        ),
                    ),
                    cart.hotel.brandProduct,
                )
            // Gives one title per charge whose roomCode matches a hotel room. Unmatched charges
            // are dropped and repeated codes repeat their title.
            val rooms =
                charges.roomCharges
                    .mapNotNull { roomCharge ->
                        cart.hotel.rooms.find { room -> room.code == roomCharge.roomCode }
                    }.map { room ->
                        room.title.stringText()
                    }

            // Places the rooms-count plural before the joined room titles.
            val summary =
                RoomDetailsSummary(
                    roomsSummary =
                        DisplayText.joinArray(
                            arrayOf(
                                DisplayText.pluralsText(Res.plurals.summary_rooms_count_title, adults, adults),
                                DisplayText.joinList(rooms),
                            ),
                            "".stringText(),
                        ),
                    guestSummary =
                        DisplayText.pluralsText(
                            Res.plurals.guests_details_guests_count,
                            children,
                            children,
                        ),
                )

            // A new emission from either source rebuilds this whole state.
            RoomDetailsState.Ready(
                model = model,
                summary = summary,
                canAddRoom = canAddRoom,
                showAddRoom = showAddRoom,
            )
        }.stateIn(
            scope = screenModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = RoomDetailsState.Init,
        )

    /**
     * Suspends until the confirmation effect is buffered or taken by a collector.
     */
    override suspend fun handleAction(action: RoomDetailsAction) {
        when (action) {
            is RoomDetailsAction.SubmitRoom -> {
                mutableEffects.emit(
                    RoomDetailsEffect.ConfirmRemoveRoom(
                        onConfirm = { removeRoom(action.roomId) },
                    ),
                )
            }
        }
    }

    /**
     * Launches in screenModelScope so the non-suspending onConfirm callback can run it. On success
     * it hides loading and navigates back. On failure it only hides loading, which keeps the user
     * on this screen.
     */
    private fun removeRoom(roomId: String) {
        screenModelScope.launch {
            mutableEffects.emit(RoomDetailsEffect.ShowLoading(StringResources.deletingRoom.resourceText()))
            runCatching { bookingRepository.removeRoom(RoomRemoveRequest(roomId = roomId)) }
                .onSuccess {
                    mutableEffects.emit(RoomDetailsEffect.HideLoading)
                    mutableEffects.emit(RoomDetailsEffect.NavigateBack)
                }.onFailure {
                    mutableEffects.emit(RoomDetailsEffect.HideLoading)
                }
        }
    }
}
