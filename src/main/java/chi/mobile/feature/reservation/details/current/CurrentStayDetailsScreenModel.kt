/*
 * Loads one reservation's current-stay details and exposes them as a model flow plus a separate
 * flow of one-shot UI actions. Construction requests the reservation status in screenModelScope.
 * stateFlow maps each ReservationState from observeReservations into a model, a loading action or
 * a close-and-error sequence. transform is cold, so the mapping, including the config lookup and
 * phone formatting, runs only while uiModel is collected and runs again for each collector.
 */
package chi.mobile.feature.reservation.details.current

import ui.actionbutton.ActionButtonModel
import actions.Action
import displaytext.resourceText
import app.hotel5.ReservationState
import app.keys.PropertyKeys
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch
import app.sharing.PhoneNumberAssistant
import app.provider.ProviderLookupApi
import app.reservation.repo.ReservationApi
import app.screenmodel.screenModelScope
import stay.CurrentStayDetailModel
import ui.action.UiAction
import ui.action.errorDialog

class ActualCurrentStayDetailsScreenModel(
    val confirmationId: String,
    val guestLastName: String,
    private val configsService: ProviderLookupApi,
    private val reservationRepository: ReservationApi,
    private val phoneNumberAssistant: PhoneNumberAssistant
) : CurrentStayPresenter {

    /**
     * With no replay and one extra buffer slot, events emitted while nothing collects are dropped,
     * and emit suspends only once the slot is full.
     */
    private val effectChannel = MutableSharedFlow<UiAction>(replay = 0, extraBufferCapacity = 1)
    private val effectFlow = effectChannel.asSharedFlow()
    override val events: Flow<UiAction>
        get() = effectFlow

    private val stateFlow: Flow<CurrentStayDetailModel> =
        reservationRepository.observeReservations().transform { status ->
            when (status) {
                is ReservationState.CurrentStayModel -> {
                    // Because emitEffect suspends, a full event buffer also delays the config
                    // lookup and the model emission below.
                    emitEffect(UiAction.Close)

                    val config = configsService.getConfigs()
                    // sms stays null when no number is found for the hotel code, and that null is
                    // passed on to the model.
                    val sms = config.hotelSms.getSmsNumber(status.hotelInfo.code)
                        ?.let {
                            // Drop a leading '1' before formatting
                            val formattedCode = if (it[0] == '1') {
                                // For example, "15551234567" becomes "5551234567"; numbers not
                                // starting with '1' pass unchanged.
                                it.substring(1)
                            } else it

                            // A missing address or country yields an empty country for the
                            // formatter.
                            val countryCode = status.hotelInfo.hotelAddress?.country ?: ""
                            phoneNumberAssistant.formatPhoneNumber(
                                number = formattedCode,
                                country = countryCode
                            )
                        }

                    emit(status.toCurrentStayModel(sms, confirmationId))
                }

                is ReservationState.FetchingState -> {
                    emitEffect(
                        UiAction.ShowLoading(message = resourceText(CurrentStayIcons.directions))
                    )
                }

                else -> {
                    // Any other state emits Close first, then an error dialog whose Tertiary
                    // dismiss button triggers BackAction.
                    emitEffect(UiAction.Close)

                    emitEffect(
                        UiAction.ShowDialog.errorDialog(
                            closeButton = ActionButtonModel(
                                type = ActionButtonModel.ActionButtonType.Tertiary,
                                label = resourceText(PropertyKeys.getKeyDismiss()),
                                action = Action.BackAction
                            )
                        )
                    )
                }
            }
        }

    init {
        // The call's return value is ignored; the UI only sees what observeReservations emits, and
        // the launch is tied to screenModelScope.
        screenModelScope.launch {
            reservationRepository.getReservationStatus(
                confirmationId,
                guestLastName
            )
        }
    }

    override val uiModel: Flow<CurrentStayDetailModel>
        get() = stateFlow

    private suspend fun emitEffect(effect: UiAction) {
        effectChannel.emit(effect)
    }
}
