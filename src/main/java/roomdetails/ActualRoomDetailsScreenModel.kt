package roomdetails

import app.provider.ProviderLookupApi
import kotlinx.datetime.LocalDate
import designsystem.DsResId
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
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import repository.ReservationRepository
import app.booking2.RoomRemoveRequest
import resources.Res
import roommodel.RoomModel
import roommodel.RoomModelFactory
import roommodel.RoomModelInput
import room.details.RoomDetailsSummary
import app.screenmodel.screenModelScope

class ActualRoomDetailsScreenModel(
    private val bookingRepository: ReservationRepository,
    private val configsService: ProviderLookupApi,
) : RoomDetailsScreenModel {
    private val mutableEffects = MutableSharedFlow<RoomDetailsEffect>(extraBufferCapacity = 1)

    override val effects: SharedFlow<RoomDetailsEffect> = mutableEffects.asSharedFlow()

    override val state: StateFlow<RoomDetailsState> =
        combine(
            bookingRepository.observeBookingContext().distinctUntilChanged(),
            bookingRepository.observePromotions().distinctUntilChanged(),
        ) { bookingContext, cart ->
            val charges = cart.reservationCharges
            val adults = charges.roomCharges.size
            val children =
                charges.roomCharges.sumOf {
                    it.adults + it.minors
                }

            val currency =
                charges.currencyCode?.let {
                    configsService.getCurrency(it)
                }

            val canAddRoom = charges.roomCharges.size < bookingContext.configuration.maxRooms.value.toInt()
            // Adding a room is also offered when the booking carries neither reference
            val showAddRoom =
                bookingContext.primaryReference.isNullOrEmpty() && bookingContext.secondaryReference.isNullOrEmpty() || canAddRoom
            val model =
                RoomModel(
                    RoomModelFactory.create(
                        RoomModelInput(
                            hotelId = cart.hotelId,
                            hotelName = cart.hotel.info.name.orEmpty(),
                            arrival = LocalDate.from(cart.checkInDate),
                            departure = LocalDate.from(cart.checkOutDate),
                            currency = currency,
                            charges = cart.reservationCharges,
                            fees = cart.fees,
                            rooms = cart.hotel.rooms,
                        ),
                    ),
                    cart.hotel.details,
                )
            val rooms =
                charges.roomCharges
                    .mapNotNull { roomCharge ->
                        cart.hotel.rooms.find { room -> room.code == roomCharge.roomCode }
                    }.map { room ->
                        room.title.stringText()
                    }

            val summary =
                RoomDetailsSummary(
                    summary =
                        DisplayText.joinArray(
                            arrayOf(
                                DisplayText.pluralsText(Res.plurals.summary_rooms_count_title, adults, adults),
                                DisplayText.joinList(rooms),
                            ),
                            "".stringText(),
                        ),
                    details =
                        DisplayText.pluralsText(
                            Res.plurals.guests_details_guests_count,
                            children,
                            children,
                        ),
                )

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

    override suspend fun handleAction(action: GuestCardForm) {
        when (action) {
            is GuestCardForm.RemoveRoom -> {
                mutableEffects.emit(
                    RoomDetailsEffect.ConfirmRemoveRoom(
                        onConfirm = { removeRoom(action.roomId) },
                    ),
                )
            }
        }
    }

    private fun removeRoom(roomId: String) {
        screenModelScope.launch {
            mutableEffects.emit(RoomDetailsEffect.ShowLoading(DsResId.removingRoomMessage().resourceText()))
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
