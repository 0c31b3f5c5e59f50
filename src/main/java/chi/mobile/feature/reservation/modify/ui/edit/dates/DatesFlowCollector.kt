package chi.mobile.feature.reservation.modify.ui.edit.dates

import actions.Action
import app.keys.PropertyKeys
import cafe.adriel.voyager.core.model.screenModelScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import decimal.orZero
import app.format.formatCurrency
import reservation4.ReservationState
import strings.ReservationStrings
import ui.action.UiAction
import ui.action.errorDialog
import ui.actionbutton.ActionButtonModel
import ui.actionbutton.ActionButtonModel.ActionButtonType
import displaytext.resourceText

/**
 * Turns each reservation emission into state or effects. The first one with both dates only stores
 * the baseline; later ones are compared against it.
 */
internal class DatesFlowCollector(
    private val screenModel: ActualEditDatesScreenModel
) : FlowCollector<ReservationState> {
    override suspend fun emit(value: ReservationState) = handleAction(value)

    /**
     * The jobs suspend, so the dialog buttons launch them in the screen model's scope instead of
     * running them inline.
     */
    private fun startSaveDates(
        screenModel: ActualEditDatesScreenModel,
        action: ReservationState.ReservationModel
    ) {
        screenModel.screenModelScope.launch {
            with(SaveDatesJob(action, screenModel)) { run() }
        }
    }

    private fun startConfirmDates(
        screenModel: ActualEditDatesScreenModel,
        action: ReservationState.ReservationModel,
        state: DatesState.DatesStateModel
    ) {
        screenModel.screenModelScope.launch {
            with(ConfirmDatesJob(screenModel, action, state)) { run() }
        }
    }

    internal suspend fun handleAction(action: ReservationState) {
        when (action) {
            is ReservationState.ReservationModel -> {
                val checkInDate = action.checkInDate
                val checkOutDate = action.checkOutDate
                if (checkInDate == null || checkOutDate == null) {
                    // nothing to do until both dates are set
                } else {
                    // This snapshot is captured by the dialog's buttons; Nevermind reverts to its
                    // initial dates even if the state changes meanwhile.
                    val state = screenModel.mutableState.value
                    if (state is DatesState.DatesStateModel) {
                        val prevCharges = state.reservationCharges.totalCharge.orZero()
                        val newCharges = action.reservationCharges.totalCharge.orZero()
                        // Only a strict increase asks the user. For example, a baseline total of
                        // 200 and a new total of 240 shows the dialog; 200 or 180 skips it, and
                        // the baseline is not replaced.
                        if (newCharges > prevCharges) {
                            // Both prices are formatted in the new reservation's currency.
                            val newCurrency = newCharges.formatCurrency(action.currency, true)

                            val oldCurrency = prevCharges.formatCurrency(action.currency, true)
                            val title = ReservationStrings.higherRateTitle.resourceText()
                            // More than one room selects the plural message; one or zero rooms use
                            // the singular one.
                            val body = if (action.reservationCharges.roomCharges.size > 1) {
                                ReservationStrings.higherRateMessageRooms.resourceText(oldCurrency, newCurrency)
                            } else {
                                ReservationStrings.higherRateMessageRoom.resourceText(oldCurrency, newCurrency)
                            }
                            screenModel.emitEffect(
                                UiAction.ShowDialog(
                                    title = title,
                                    message = body,
                                    confirmButton = ActionButtonModel(
                                        ActionButtonType.Tertiary,
                                        label = PropertyKeys.yes.resourceText(),
                                        action = Action.RunBlock {
                                            startSaveDates(
                                                screenModel,
                                                action
                                            )
                                        },
                                        name = "YesBtn"
                                    ),
                                    dismissButton = ActionButtonModel(
                                        ActionButtonType.Tertiary,
                                        label = PropertyKeys.nevermind.resourceText(),
                                        action = Action.RunBlock {
                                            startConfirmDates(
                                                screenModel,
                                                action,
                                                state
                                            )
                                        },
                                        name = "NevermindBtn"
                                    )
                                )
                            )
                        } else if (!action.revertingCart) {
                            // An update flagged revertingCart does not report DatesSaved, so a
                            // reverting update does not end in a saved result.
                            screenModel.emitEffect(
                                UiAction.Custom(DatesResult.DatesSaved)
                            )
                        }
                    } else {
                        screenModel.mutableState.emit(
                            DatesState.DatesStateModel(
                                action.ratePlanDetail.code,
                                action.shoppingCartId ?: "",
                                checkInDate,
                                checkOutDate,
                                action.reservationCharges
                            )
                        )
                    }
                }
            }

            is ReservationState.ErrorState -> {
                // Errors show the default error dialog and leave the state and baseline unchanged.
                screenModel.emitEffect(
                    UiAction.ShowDialog.errorDialog()
                )
            }
        }
    }
}
