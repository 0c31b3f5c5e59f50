/*
 * Drives the screen for changing the rooms of an existing reservation, exposing a state flow for
 * the screen content and a shared flow of one-off UI effects such as loading, dialogs and
 * navigation. On creation it waits for the reservation model, loads room details, and publishes an
 * EditRoomsState.Model. A room swap takes two actions in order: SelectNewRoom records which item
 * is being replaced and navigates to the room list, then NewRoomAdded puts the chosen room into
 * that item's slot. ReplaceRoom sends the final room list to the repository, and every ShowLoading
 * is followed by a Close on both success and failure.
 */
package chi.mobile.feature.reservation.modify.ui.edit.rooms

import actions.Action
import hotel.domain.AmenityType
import app.hotel.booking.BedType
import app.booking2.RoomComplementRequest
import app.booking2.UpdateRoomRequest
import app.booking2.UpdateRoomsRequest
import ui.actionbutton.ActionButtonModel
import cafe.adriel.voyager.core.model.screenModelScope
import chi.mobile.provider.mirivex.exception.MiriVexException
import chi.mobile.service.booking.BookingContextService
import app.dateformat.formatDate
import dateformat.formatTime
import ui.action.UiAction
import ui.action.errorDialog
import app.keys.PropertyKeys
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.model.RoomListScreen
import app.model.RoomConfiguration
import app.hotel5.PendingRoom2
import app.pricing.offer.PricingModel
import app.reservation.modify.ModifyReservationRepository
import app.reservation.modify.RoomsRepository
import reservation4.ReservationState
import modifyreservation2.ReservationKeys
import ui.displaytext.DisplayText
import displaytext.resourceText
import displaytext.stringText

/**
 * Actual implementation of the EditRoomsViewModel.
 */
class ActualEditRoomsScreenModel(
  private val roomsRepository: RoomsRepository,
  private val bookingContextService: BookingContextService,
  private val modifyReservationRepository: ModifyReservationRepository,
) : EditRoomsViewModel {
  /**
   * Stays Init until the init coroutine succeeds, and NewRoomAdded only changes the state once it
   * is a Model.
   */
  private val _state = MutableStateFlow<EditRoomsState>(EditRoomsState.Init)
  override val state: Flow<EditRoomsState> = _state.asStateFlow()
  /**
   * With no replay, an effect emitted while nothing collects is dropped. While a collector is
   * active, one extra effect can wait in the buffer before emit suspends.
   */
  private val _effects = MutableSharedFlow<UiAction>(
    replay = 0,
    extraBufferCapacity = 1
  )
  override val effects: Flow<UiAction> = _effects.asSharedFlow()

  /**
   * Holds the loaded room details followed by placeholders for reservation rooms the repository
   * did not return. It is written only during init.
   */
  private var rooms: List<PendingRoom2> = emptyList()
  /**
   * Set by SelectNewRoom and read by NewRoomAdded to find the item to replace. It is null until a
   * room has been selected.
   */
  private var selectedRoomId: String? = null

  /**
   * Read once at construction, and it is the only source of the check-in and check-out dates used
   * for display and for the update request.
   */
  private val bookingContext = bookingContextService.currentBookingContext()

  init {
    screenModelScope.launch {
      emitEffect(UiAction.ShowLoading())
      // Suspends until the repository holds a non-null state. If that state is not a Model, this
      // throws outside the try block, so no Close or error dialog follows the ShowLoading above.
      val reservation = requireNotNull(
        modifyReservationRepository.state.filterNotNull().first() as? ReservationState.Model
      ) { "Data model is required." }
      // Only MiriVexException is handled here. Any other failure from loading propagates out of
      // the coroutine.
      try {
        // Load rooms
        rooms = roomsRepository.loadRooms(reservation.currency?.code.orEmpty(), reservation.rooms.map { it.code.orEmpty() })
        // Reservation rooms whose code is missing from the loaded list get a placeholder with one
        // adult, no minors, a maximum occupancy of 2 when unknown, and no charges. For example, if
        // the reservation has rooms A and B but only A loads, rooms becomes [A, placeholder B].
        val newRooms2 = reservation.rooms
          .filter { room -> rooms.firstOrNull { it.code == room.code } == null }
          .map { room ->
            PendingRoom2(
              code = room.code.orEmpty(),
              title = room.title.orEmpty(),
              subtitle = room.subTitle.orEmpty(),
              adults = 1,
              minors = 0,
              maxOccupancy = room.maxOccupancy ?: 2,
              supportsExtraBed = room.supportsExtraBed,
              roomStayCharges = null
            )
          }
        val allRooms = rooms.toMutableList()
        allRooms.addAll(newRooms2)
        rooms = allRooms

        // Remove loading
        emitEffect(UiAction.Close)

        // Initialize state
        _state.emit(
          EditRoomsState.Model(
            shoppingCartId = reservation.shoppingCartId.orEmpty(),
            ratePlanCode = reservation.ratePlanDetail.code,
            hotelName = reservation.hotelName.stringText(),
            ratePlanName = reservation.ratePlanDetail.name.stringText(),
            ratePlanDesc = reservation.ratePlanDetail.shortDescription?.let { DisplayText.string(it) } ?: DisplayText.none,
            checkInDateTime = DisplayText.resource(
              ReservationKeys.dateTimeFormat,
              bookingContext.checkInDate.formatDate(
                "EEE, MMM d, yyyy"
              ),
              reservation.checkInTime?.formatTime("h:mma") ?: ""
            ),
            checkOutDateTime = DisplayText.resource(
              ReservationKeys.dateTimeFormat,
              bookingContext.checkOutDate.formatDate(
                "EEE, MMM d, yyyy"
              ),
              reservation.checkOutTime?.formatTime("h:mma") ?: ""
            ),
            checkInDate = bookingContext.checkInDate,
            checkOutDate = bookingContext.checkOutDate,
            roomItems = rooms.map { room ->
              RoomItem(
                code = room.code,
                adults = room.adults,
                minors = room.minors,
                title = room.title.stringText(),
                subtitle = room.subtitle.stringText(),
                occupancy = DisplayText.joinList(
                  buildList<DisplayText> {
                    // Occupancy text is the room's maximum, followed by the maximum plus one when
                    // an extra bed is supported. For example, a maximum of 2 with extra-bed
                    // support yields the texts for 2 and 3, joined by a space.
                    add(ReservationKeys.occupancy.resourceText(room.maxOccupancy))
                    if (room.supportsExtraBed) {
                      add(ReservationKeys.extraBedOccupancy.resourceText(room.maxOccupancy + 1))
                    }
                  },
                  DisplayText.space
                ),
                extraBed = room.extraBed,
                // The first room carries no pricing model
                pricingModel = if (rooms.indexOf(room) != 0) {
                  // Only rooms at a position other than 0 with non-null charges get a pricing
                  // model, built from the reservation's hotel code and fees.
                  room.roomStayCharges?.let { PricingModel.create(reservation.hotelCode, it, reservation.fees) }
                } else {
                  null
                },
                ageOfMinors = room.ageOfMinors
              )
            }
          )
        )
      } catch (e: MiriVexException) {
        // On a load failure the state stays Init, and the user sees the error dialog after the
        // loading indicator closes.
        emitEffect(UiAction.Close)
        emitEffect(UiAction.ShowDialog.errorDialog())
      }
    }
  }

  /**
   * Dispatches each screen action. Loading and error effects are emitted around the network-backed
   * branches.
   */
  override suspend fun handleAction(action: RoomsAction) {
    when (action) {
      is RoomsAction.NewRoomAdded -> {
        // Uses the same repository lookup as init, so it waits for a non-null state and throws if
        // it is not a Model.
        val reservation = requireNotNull(
          modifyReservationRepository.state.filterNotNull().first() as? ReservationState.Model
        ) { "Data model is required." }
        try {
          emitEffect(UiAction.ShowLoading())
          // An empty result throws IllegalStateException, which is caught below to close the
          // loading indicator and show the error dialog.
          val newRoom = roomsRepository.loadRooms(reservation.currency?.code.orEmpty(), listOf(action.newRoomCode))
            .firstOrNull() ?: throw IllegalStateException()
          emitEffect(UiAction.Close)
          // If the screen never reached Model, the state is returned unchanged and the loaded room
          // is discarded.
          _state.update { current ->
            when (current) {
              is EditRoomsState.Model -> {
                current.copy(
                  roomItems = current.roomItems.toMutableList().apply {
                    // Expects selectedRoomId to name an item already in the list, so that the new
                    // room can take that item's index and the list order is kept.
                    val existingRoom = find { it.code == selectedRoomId }
                    val existingIndex = indexOf(existingRoom)
                    remove(existingRoom)
                    // Unlike the items built in init, this replacement gets a pricing model
                    // whenever it has charges, whatever its position.
                    add(existingIndex, RoomItem(
                      code = newRoom.code,
                      adults = newRoom.adults,
                      minors = newRoom.minors,
                      title = newRoom.title.stringText(),
                      subtitle = newRoom.subtitle.stringText(),
                      occupancy = DisplayText.joinList(
                        buildList<DisplayText> {
                          add(ReservationKeys.occupancy.resourceText(newRoom.maxOccupancy))
                          if (newRoom.supportsExtraBed) {
                            add(ReservationKeys.extraBedOccupancy.resourceText(newRoom.maxOccupancy + 1))
                          }
                        },
                        DisplayText.space
                      ),
                      extraBed = newRoom.extraBed,
                      pricingModel = newRoom.roomStayCharges?.let {
                        PricingModel.create(reservation.hotelCode, it, reservation.fees)
                      },
                      ageOfMinors = newRoom.ageOfMinors
                    ))
                  }.toList()
                )
              }
              else -> current
            }
          }
        } catch (e: MiriVexException) {
          // A repository failure leaves the current room list untouched.
          emitEffect(UiAction.Close)
          emitEffect(UiAction.ShowDialog.errorDialog())
        } catch (e: IllegalStateException) {
          // Reached when the repository returns no room for the requested code.
          emitEffect(UiAction.Close)
          emitEffect(UiAction.ShowDialog.errorDialog())
        }
      }
      is RoomsAction.OnRatePlanInfoClicked -> {
        // Show Dialog
        emitEffect(UiAction.ShowDialog(
          title = action.name,
          message = action.description,
          confirmButton = ActionButtonModel(
            type = ActionButtonModel.ActionButtonType.Tertiary,
            label = PropertyKeys.keyAlpha.resourceText(),
            action = Action.NoneAction
          )
        ))
      }
      is RoomsAction.ReplaceRoom -> {
        try {
          emitEffect(UiAction.ShowLoading())
          // The request is built from the rooms carried by the action, not from the screen state,
          // and it uses the booking context dates. Every room is sent with a null roomId.
          val request = UpdateRoomsRequest(
            checkInDate = bookingContext.checkInDate.toString(),
            checkOutDate = bookingContext.checkOutDate.toString(),
            rooms = action.rooms.map { room -> UpdateRoomRequest(
              roomId = null,
              roomCode = room.code,
              ratePlanCode = action.ratePlanCode,
              adults = room.adults,
              minors = room.minors,
              ageOfMinors = room.ageOfMinors,
              roomComplementRequests = buildList {
                // Only CRIB and ROLLAWAY extra beds become complement requests, each with a count
                // of 1. Any other value, or a null extra bed, sends an empty list.
                room.extraBed?.also { bedType ->
                  if (bedType == AmenityType.CRIB) {
                    add(RoomComplementRequest(complementBedType = BedType.CRIB, count = 1))
                  }
                  if (bedType == AmenityType.ROLLAWAY) {
                    add(RoomComplementRequest(complementBedType = BedType.ROLLAWAY, count = 1))
                  }
                }
              }
            ) }
          )
          modifyReservationRepository.updateRooms(action.shoppingCartId, request)
          emitEffect(UiAction.Close)
          // The update succeeded, so the caller is told through a custom effect rather than a
          // state change.
          emitEffect(UiAction.Custom(RoomsResult.RoomsUpdated))
        } catch (e: Exception) {
          // Any exception from building or sending the request ends in the same error dialog.
          emitEffect(UiAction.Close)
          emitEffect(UiAction.ShowDialog.errorDialog())
        }
      }
      is RoomsAction.SelectNewRoom -> {
        // Stored before navigating, so that the NewRoomAdded action that follows knows which item
        // to replace.
        selectedRoomId = action.roomCode
        emitEffect(UiAction.Navigate(RoomListScreen(action.roomCode, RoomConfiguration.Modify)))
      }
    }
  }

  /**
   * Suspends in emit when a collector is active and the one-slot buffer is full.
   */
  private suspend fun emitEffect(effect: UiAction) {
    _effects.emit(effect)
  }
}
