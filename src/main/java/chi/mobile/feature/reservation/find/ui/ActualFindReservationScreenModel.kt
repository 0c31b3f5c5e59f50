/*
 * Runs a reservation lookup screen. On creation it picks up a confirmation number and last name,
 * looks up the reservation, and turns the result into one-shot UI events. The screen gets results
 * only through the events flow: Navigate to current-stay or upcoming-reservation details, or Close
 * followed by an error dialog. A validated form submit through handleAction runs the same lookup
 * again.
 */
package chi.mobile.feature.reservation.find.ui

import ui.actionbutton.ActionButtonModel
import ui.actionbutton.ActionButtonModel.ActionButtonType.Tertiary
import actions.Action
import actions.Action.OpenAppScreen
import app.model.CurrentStayDetails
import app.model.NavigateBack
import app.model.UpcomingReservationDetails
import displaytext.resourceText
import app.guestprofile.GuestProfileFlowService
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import reservation3.ReservationLookupService
import lookupstate.LookupState
import app.hotel.booking.ReservationStatus
import cafe.adriel.voyager.core.model.screenModelScope
import strings.CommonStrings
import app.reservation.find.DesignTokens
import ui.action.UiAction
import ui.action.UiAction.Close
import ui.action.UiAction.Navigate
import ui.action.UiAction.ShowDialog
import ui.action.UiAction.ShowLoading

internal class ActualFindReservationScreenModel(
    val confirmationId: String?,
    val guestLastName: String?,
    private val guestProfileService: GuestProfileFlowService,
    private val reservationLookupService: ReservationLookupService,
) : FindReservationScreenModel {
    /**
     * With no replay, only collectors subscribed at the moment of emit receive an event. The
     * single buffer slot lets one event be handed over without suspending the emitter while a
     * collector is busy.
     */
    private val mutableEvents = MutableSharedFlow<UiAction>(extraBufferCapacity = 1)
    override val events: Flow<UiAction> = mutableEvents.asSharedFlow()

    private val mutableState = MutableStateFlow<LookupState>(LookupState.Searching)
    private val state: Flow<LookupState> = mutableState.asStateFlow()

    /**
     * Suspends only when the buffer slot is still full and a subscriber has not yet taken the
     * earlier event.
     */
    private suspend fun emitEvent(event: UiAction) {
        mutableEvents.emit(event)
    }

    init {
        // Launched once per model in screenModelScope, so the startup lookup is cancelled together
        // with the screen model.
        screenModelScope.launch {
            emitEvent(ShowLoading())
            // Falls back to the last name from the guest profile
            val lastName = guestLastName ?: guestProfileService.profileFlow().value?.lastName
            val confirmationNumber = confirmationId

            // Both values are required. For example, a null confirmationId sends only Close and
            // makes no lookup call.
            if (confirmationNumber != null && lastName != null) {
                lookupReservation(confirmationNumber, lastName)
            } else {
                emitEvent(Close)
            }
        }
    }

    private suspend fun lookupReservation(
        confirmationNumber: String,
        guestLastName: String,
    ) {
        // Sent on every call, so the startup path emits ShowLoading twice and a form submit emits
        // it once.
        emitEvent(ShowLoading())
        return try {
            val reservationStatus = reservationLookupService.lookupReservation(confirmationNumber, guestLastName)
            // Any status other than CheckedIn or Reserved is treated like a failed lookup and gets
            // the error dialog.
            when (reservationStatus) {
                ReservationStatus.CheckedIn -> {
                    emitEvent(
                        Navigate(
                            CurrentStayDetails(confirmationNumber, guestLastName),
                        ),
                    )
                }
                ReservationStatus.Reserved -> {
                    emitEvent(
                        Navigate(
                            UpcomingReservationDetails(confirmationNumber, guestLastName),
                        ),
                    )
                }
                else -> updateState(LookupState.Idle)
            }
        } catch (e: CancellationException) {
            // Rethrowing keeps cancellation of the scope from being caught below and shown as an
            // error dialog.
            throw e
        } catch (_: Exception) {
            // Every other exception from the lookup ends the same way as an unrecognised status.
            updateState(LookupState.Idle)
        }
    }

    /**
     * Stores nothing. The state is only translated into events: Searching becomes a loading event,
     * and Idle becomes Close then the error dialog.
     */
    private suspend fun updateState(lookupState: LookupState) {
        when (lookupState) {
            is LookupState.Searching -> {
                emitEvent(ShowLoading())
            }

            is LookupState.Idle -> {
                // Collectors receive Close before the dialog, in this order.
                emitEvent(Close)
                // The dismiss button carries OpenAppScreen(NavigateBack), while the confirm button
                // carries Action.NoneAction.
                emitEvent(
                    ShowDialog(
                        title = DesignTokens.errorDialogTitle.resourceText(),
                        message = DesignTokens.errorDialogMessage.resourceText(),
                        confirmButton =
                            ActionButtonModel(
                                type = Tertiary,
                                label = CommonStrings.closeLabel.resourceText(),
                                action = Action.NoneAction,
                            ),
                        dismissButton =
                            ActionButtonModel(
                                type = Tertiary,
                                label = DesignTokens.errorDialogBackLabel.resourceText(),
                                action = OpenAppScreen(NavigateBack),
                            ),
                    ),
                )
            }
        }
    }

    override suspend fun handleAction(action: BookScreenModelContract) {
        when (action) {
            is BookScreenModelContract.Submit -> {
                // The lookup uses the field values only when validation passes. An invalid form
                // emits nothing here.
                if (action.form.resetAndValidate()) {
                    lookupReservation(
                        action.form.confirmationNumberField.value,
                        action.form.lastNameField.value,
                    )
                }
            }
        }
    }

    /**
     * Adds nothing to the inherited disposal.
     */
    override fun onDispose() {
        super.onDispose()
    }
}
