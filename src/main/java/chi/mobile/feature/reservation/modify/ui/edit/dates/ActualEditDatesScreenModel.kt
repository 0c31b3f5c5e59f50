/*
 * Drives the edit-dates screen by exposing a DatesState flow and a one-shot UiAction event flow,
 * and by sending edited dates to the reservation repository. From construction it feeds the
 * repository's reservation states to DatesFlowCollector, which writes mutableState and posts
 * events through emitEffect. A SaveDates action updates the booking context, emits a loading
 * event, builds an UpdateRoomsRequest from the dates and room charges, and calls
 * revertDatesSelection or updateRooms. Failures become dialogs, with a separate no-inventory
 * dialog for two bad-request error keys.
 */
package chi.mobile.feature.reservation.modify.ui.edit.dates

import actions.Action
import app.booking2.RoomComplementRequest
import app.booking2.UpdateRoomRequest
import app.booking2.UpdateRoomsRequest
import app.keys.PropertyKeys
import app.reservation.modify.ModifyReservationRepository
import cafe.adriel.voyager.core.model.screenModelScope
import chi.mobile.provider.mirivex.exception.MiriVexException
import chi.mobile.service.booking.BookingContextService
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import strings.ReservationStrings
import ui.action.UiAction
import ui.action.errorDialog
import ui.actionbutton.ActionButtonModel
import ui.actionbutton.ActionButtonModel.ActionButtonType
import displaytext.resourceText

internal class ActualEditDatesScreenModel(
    private val repository: ModifyReservationRepository,
    private val bookingContextService: BookingContextService
) : EditDatesViewModel {
    /**
     * There is no replay, so an event emitted while nothing collects is lost, and a later
     * subscriber never sees earlier events. The single extra buffer slot lets one event wait for a
     * slow subscriber before emit suspends.
     */
    private val effects = MutableSharedFlow<UiAction>(extraBufferCapacity = 1)
    /**
     * Starts as DatesStateInit. DatesFlowCollector swaps in the first DatesStateModel as the
     * baseline and SaveDatesJob replaces it, which is why this is internal and writable.
     */
    internal val mutableState = MutableStateFlow<DatesState>(DatesState.DatesStateInit)
    override val state: Flow<DatesState> = mutableState.asStateFlow()
    override val events: Flow<UiAction> = effects.asSharedFlow()

    init {
        // Collection lasts as long as screenModelScope. Null repository states are skipped, and
        // each non-null state is handled in full before the next is taken.
        screenModelScope.launch {
            repository.state.filterNotNull().collect(DatesFlowCollector(this@ActualEditDatesScreenModel))
        }
    }

    /**
     * Returns as soon as the save coroutine is launched, so callers such as ConfirmDatesJob do not
     * wait for the request or its events.
     */
    override suspend fun handleAction(action: SaveDatesEvent) {
        when (action) {
            is SaveDatesEvent.SaveDates -> screenModelScope.launch {
                // keep the booking context's dates in step with the edited ones
                val bookingContext = bookingContextService.getBookingContext()
                // Runs before the try, so the booking context keeps the new dates however the
                // request ends, and no loading or Close event is emitted if this step throws.
                bookingContextService.setBookingContext(
                    bookingContext.copy(
                        checkInDate = action.checkInDate,
                        checkOutDate = action.checkOutDate
                    )
                )
                // ShowLoading sits inside the try so the finally pairs it with Close on
                // success and on every error.
                try {
                    emitEffect(UiAction.ShowLoading(ReservationStrings.updatingReservation.resourceText()))
                    // Dates are sent in their toString form, with one UpdateRoomRequest per room
                    // charge; for example, two rooms with one complement each give two room
                    // entries holding one RoomComplementRequest apiece.
                    val request = UpdateRoomsRequest(
                        action.checkInDate.toString(),
                        action.checkOutDate.toString(),
                        action.reservationCharges.roomCharges.map { room ->
                            UpdateRoomRequest(
                                room.roomId,
                                room.roomCode,
                                room.ratePlanCode,
                                room.adults,
                                room.minors,
                                room.ageOfMinors,
                                room.roomRate.roomComplementRates.map { complement ->
                                    RoomComplementRequest(complement.complementBedType, complement.count)
                                }
                            )
                        }
                    )
                    // reverting only picks the repository call; both send the same request. On
                    // success nothing but Close is emitted here.
                    if (action.reverting) {
                        repository.revertDatesSelection(action.shoppingCartId, request)
                    } else {
                        repository.updateRooms(action.shoppingCartId, request)
                    }
                } catch (e: Exception) {
                    // Rethrown so that a cancelled scope is not shown as an error dialog; the
                    // finally block still runs.
                    if (e is CancellationException) throw e
                    if (e is MiriVexException.BadRequest) {
                        // Both lists are searched, so a matching key among either the input or the
                        // output errors selects the no-inventory dialog.
                        val errors = e.errors.inputErrors + e.errors.outputErrors
                        val noInventory = errors.any {
                            it.key == "NO_INVENTORY_CONFIGURED_FOR_PRODUCT" ||
                                it.key == "SLEEP_ROOM_HAS_INSUFFICIENT_INVENTORY"
                        }
                        if (noInventory) {
                            emitEffect(
                                UiAction.ShowDialog(
                                    title = ReservationStrings.noInventoryTitle.resourceText(),
                                    message = ReservationStrings.noInventoryMessage.resourceText(),
                                    confirmButton = ActionButtonModel(
                                        ActionButtonType.Tertiary,
                                        label = ReservationStrings.selectNewRoom.resourceText(),
                                        action = Action.RunBlock {
                                            // Runs only when the button is pressed, after Close
                                            // has already been emitted, and passes the dates the
                                            // user tried to save rather than the baseline ones.
                                            screenModelScope.launch {
                                                emitEffect(
                                                    UiAction.Custom(
                                                        DatesResult.SelectNewRoom(
                                                            action.checkInDate,
                                                            action.checkOutDate
                                                        )
                                                    )
                                                )
                                            }
                                        },
                                        name = "SelectNewBtn"
                                    ),
                                    dismissButton = ActionButtonModel(
                                        ActionButtonType.Tertiary,
                                        label = PropertyKeys.nevermind.resourceText(),
                                        action = Action.NoneAction,
                                        name = "NevermindBtn"
                                    )
                                )
                            )
                        } else {
                            // A bad request without either inventory key gets the same generic
                            // dialog as any other exception.
                            emitEffect(
                                UiAction.ShowDialog.errorDialog(
                                    ReservationStrings.errorTitle.resourceText(),
                                    ReservationStrings.errorMessage.resourceText()
                                )
                            )
                        }
                    } else {
                        emitEffect(
                            UiAction.ShowDialog.errorDialog(
                                ReservationStrings.errorTitle.resourceText(),
                                ReservationStrings.errorMessage.resourceText()
                            )
                        )
                    }
                } finally {
                    // On the error paths Close follows the dialog event.
                    emitEffect(UiAction.Close)
                }
            }
        }
    }

    /**
     * Shared with DatesFlowCollector and SaveDatesJob so that every event goes through the one
     * effects flow.
     */
    internal suspend fun emitEffect(action: UiAction) {
        effects.emit(action)
    }

    companion object
}
