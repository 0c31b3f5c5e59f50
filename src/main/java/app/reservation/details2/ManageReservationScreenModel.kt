/*
 * Turns screen actions for one upcoming reservation into a stream of UI effects such as dialogs,
 * loading, navigation and external links. Each action handler checks the reservation model and the
 * remote configuration, then pushes one or more UiAction values into a single SharedFlow that the
 * screen collects. Cancellation is offered through a dialog whose buttons carry RunBlock lambdas;
 * tapping cancel launches a coroutine in screenModelScope that emits loading, Close and then a
 * result dialog. Modify either shows an error dialog or navigates with data reloaded from the
 * repository.
 */
package app.reservation.details2

import android.net.Uri
import actions.Action
import app.keys.PropertyKeys
import app.model.Modify
import app.provider.ProviderLookupApi
import app.reservation.details.ReservationStyleTokens
import app.reservation.repo.ReservationApi
import app.screenmodel.screenModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import logging.Logger2
import reservation.details.ui.ScreenAction
import reservation.model.ManageReservationDetailModel
import reservation.model.NavigationTarget
import checks.ReservationStatusChecks
import ui.action.UiAction
import ui.actionbutton.ActionButtonModel
import ui.actionbutton.ActionButtonModel.ActionButtonType
import displaytext.resourceText

/**
 * confirmationId and guestLastName are read only by the init block; every action handler takes its
 * confirmation number, last name and email from the ManageReservationDetailModel it receives
 * instead.
 */
class ManageReservationScreenModel(
    private val confirmationId: String,
    private val guestLastName: String,
    private val reservationRepository: ReservationApi,
    private val configsService: ProviderLookupApi,
) : UpcomingReservationsSource {
    /**
     * With replay left at zero and extraBufferCapacity of Int.MAX_VALUE, emit never has to wait
     * for a slow collector, but an effect emitted while nobody is subscribed is not kept for a
     * later subscriber.
     */
    private val screenEffects = MutableSharedFlow<UiAction>(extraBufferCapacity = Int.MAX_VALUE)
    /**
     * The read-only view handed to the screen, so only this class can emit.
     */
    override val upcomingItems: SharedFlow<UiAction> = screenEffects.asSharedFlow()

    init {
        // Starts a status request in screenModelScope as soon as the model is constructed, before
        // any action arrives, without blocking the constructor.
        screenModelScope.launch {
            reservationRepository.getReservationStatus(confirmationId, guestLastName)
        }
    }

    /**
     * Not suspend, so the RunBlock button lambdas can call it; it returns at once and the work
     * runs in a new coroutine in screenModelScope.
     */
    private fun cancelReservation(confirmationCode: String, lastName: String, email: String) {
        screenModelScope.launch {
            // Every path through this coroutine emits ShowLoading first, then Close, then a
            // dialog, so the screen sees three effects in that order per tap.
            emitScreenEffect(
                UiAction.ShowLoading(
                )
            )
            try {
                // For example, a response with cancelled true yields ShowLoading, Close and the
                // success dialog whose message is filled with the email that was passed in.
                val response =
                    reservationRepository.findReservationByEmail(confirmationCode, lastName, email)
                emitScreenEffect(UiAction.Close)
                if (response.cancelled) {
                    emitScreenEffect(
                        UiAction.ShowDialog(
                            title = resourceText(ReservationStyleTokens.cancelSuccessTitle),
                            message = resourceText(ReservationStyleTokens.cancelSuccessMessage, email),
                            confirmButton = ActionButtonModel(
                                type = ActionButtonType.Tertiary,
                                label = resourceText(PropertyKeys.instance.keyClose),
                                action = Action.NoneAction,
                            ),
                        ),
                    )
                } else {
                    // A response that is not cancelled and a thrown exception both end with the
                    // same failure title, message and Close button.
                    emitScreenEffect(
                        UiAction.ShowDialog(
                            title = resourceText(ReservationStyleTokens.cancelFailureTitle),
                            message = resourceText(ReservationStyleTokens.cancelFailureMessage),
                            confirmButton = ActionButtonModel(
                                type = ActionButtonType.Tertiary,
                                label = resourceText(PropertyKeys.instance.keyClose),
                                action = Action.NoneAction,
                            ),
                        ),
                    )
                }
            } catch (e: Exception) {
                // The error is logged with the exception before the failure dialog goes out, so
                // the user sees only the generic message.
                Logger2.errorWithThrowable(
                    "UpcomingReservationDetails",
                    "Unable to cancel reservation.",
                    e
                )
                // Close is emitted here as well as on the success path, so the loading effect is
                // followed by Close on every path.
                emitScreenEffect(UiAction.Close)
                emitScreenEffect(
                    UiAction.ShowDialog(
                        title = resourceText(ReservationStyleTokens.cancelFailureTitle),
                        message = resourceText(ReservationStyleTokens.cancelFailureMessage),
                        confirmButton = ActionButtonModel(
                            type = ActionButtonType.Tertiary,
                            label = resourceText(PropertyKeys.instance.keyClose),
                            action = Action.NoneAction,
                        ),
                    ),
                )
            }
        }
    }

    /**
     * Because the buffer is unbounded, this suspend call returns without waiting on the collector.
     */
    private suspend fun emitScreenEffect(screenEffect: UiAction) {
        screenEffects.emit(screenEffect)
    }

    /**
     * Pulls the confirmation number, guest last name and guest email from reservationInfo and
     * hands them to cancelReservation.
     */
    private fun cancelFromMultiLegModel(model: ManageReservationDetailModel) {
        cancelReservation(
            confirmationCode = model.reservationInfo.confirmationNumber,
            lastName = model.reservationInfo.guestLastName,
            email = model.reservationInfo.guestEmailAddress,
        )
    }

    /**
     * Passes the same three reservationInfo fields as the multi-room variant; the two are kept as
     * separate entry points for the two dialogs.
     */
    private fun cancelFromSingleLegModel(model: ManageReservationDetailModel) {
        cancelReservation(
            confirmationCode = model.reservationInfo.confirmationNumber,
            lastName = model.reservationInfo.guestLastName,
            email = model.reservationInfo.guestEmailAddress,
        )
    }

    /**
     * Emits exactly one dialog: the failure dialog when cancellation is blocked, otherwise a
     * cancel dialog that depends on the number of rooms.
     */
    suspend fun publishReservationState(model: ManageReservationDetailModel) {
        // Cancellation is refused for blocked statuses and for expired or non-refundable policies.
        var isCancellationBlocked =
            ReservationStatusChecks.isCancellationBlocked(model.reservationInfo.status)
                    || model.reservationPolicy?.cancelExpired ?: false
                    || model.reservationPolicy?.nonRefundable ?: false
        // Elvis binds tighter than ||, so each policy flag defaults to false on its own; a null
        // reservationPolicy leaves only the status check able to block.
        if (isCancellationBlocked) {
            emitScreenEffect(
                UiAction.ShowDialog(
                    title = resourceText(ReservationStyleTokens.cancelFailureTitle),
                    message = resourceText(ReservationStyleTokens.cancelFailureMessage),
                    confirmButton = ActionButtonModel(
                        type = ActionButtonType.Tertiary,
                        label = resourceText(PropertyKeys.instance.keyClose),
                        action = Action.NoneAction,
                    ),
                ),
            )
            // Returning here keeps the failure dialog as the only effect for a blocked
            // reservation.
            return
        }
        // Built once and shared, as the dismiss button of the multi-room dialog or the confirm
        // button of the single-room dialog.
        val closeButton = ActionButtonModel(
            type = ActionButtonType.Tertiary,
            label = resourceText(ReservationStyleTokens.closeLabel),
            action = Action.NoneAction,
        )
        // A stay with two or more rooms gets the custom dialog, which also offers Modify. A stay
        // with zero or one room gets the plain cancel dialog.
        if (model.reservationCharges.roomCharges.size > 1) {
            // Opens the Modify screen straight from the dialog using the model's own hotel code
            // and cart id, with no repository call and no excluded-rate-plan check.
            val modifyAction = ActionButtonModel(
                type = ActionButtonType.Tertiary,
                label = resourceText(ReservationStyleTokens.modifyReservationLabel),
                action = Action.OpenAppScreen(
                    Modify(
                        model.hotelInfo.code,
                        model.reservationInfo.ratePlanCode,
                        model.cartId
                    )
                ),
                name = "ModifyResBtn"
            )
            // The lambda runs only when the user taps the button; it captures this model, so the
            // cancel request uses the data shown when the dialog was built.
            val cancelAction = ActionButtonModel(
                type = ActionButtonType.Tertiary,
                label = resourceText(ReservationStyleTokens.multiLegCancelLabel),
                action = Action.RunBlock {
                    cancelFromMultiLegModel(model)
                },
                name = "CancelResBtn",
            )
            // Wrapped in UiAction.Custom because this three-button dialog is a navigation target
            // rather than a plain ShowDialog.
            emitScreenEffect(
                UiAction.Custom(
                    NavigationTarget.CancelReservationDialog(
                        title = resourceText(ReservationStyleTokens.multiLegCancelTitle),
                        message = resourceText(ReservationStyleTokens.multiLegCancelMessage),
                        confirmButton = cancelAction,
                        dismissButton = closeButton,
                        alternativeButton = modifyAction
                    )
                ),
            )
        } else {
            // Here Close fills the confirm slot and the cancel action sits in the dismiss slot,
            // the reverse of the multi-room layout.
            emitScreenEffect(
                UiAction.ShowDialog(
                    title = resourceText(ReservationStyleTokens.cancelDialogTitle),
                    message = resourceText(ReservationStyleTokens.cancelDialogMessage),
                    confirmButton = closeButton,
                    dismissButton = ActionButtonModel(
                        type = ActionButtonType.Tertiary,
                        label = resourceText(ReservationStyleTokens.cancelDialogConfirm),
                        action = Action.RunBlock {
                            // Like the multi-room button, this starts the launch in
                            // cancelReservation and returns at once.
                            cancelFromSingleLegModel(model)
                        },
                        name = "CancelResBtn"
                    ),
                ),
            )
        }
    }

    suspend fun handleModifyReservation(model: ManageReservationDetailModel) {
        // Configuration is fetched on every modify request; this call sits outside the try, so an
        // exception from it reaches handleAction rather than the error dialog.
        val configs = configsService.getConfigs()
        // Holds the excluded rate plan codes; for example, if it contains "ABC" and the
        // reservation's ratePlanCode is "ABC", the modify error dialog is shown.
        val modifySegmentIds = configs.modifyReservationConfiguration.excludedRatePlans
        // Modify is refused when the rate plan code is one of the configured excluded rate plans,
        // or under the same policy flags as cancellation. A null policy counts as not refused.
        val isBlocked =
            modifySegmentIds.contains(model.reservationInfo.ratePlanCode) ||
                    model.reservationPolicy?.cancelExpired ?: false ||
                    model.reservationPolicy?.nonRefundable ?: false
        if (isBlocked) {
            emitScreenEffect(
                UiAction.ShowDialog(
                    title = resourceText(ReservationStyleTokens.modifyErrorTitle),
                    message = resourceText(ReservationStyleTokens.modifyErrorMessage),
                    confirmButton = ActionButtonModel(
                        type = ActionButtonType.Tertiary,
                        label = resourceText(PropertyKeys.instance.keyClose),
                        action = Action.NoneAction,
                    ),
                ),
            )
            // A blocked modify emits only the error dialog and never touches the repository.
            return
        }
        try {
            // Loads the reservation again so that hotelCode and shoppingCartId come from the
            // repository rather than from the model. The multi-leg Modify button uses
            // model.hotelInfo and model.cartId instead.
            // A reservation the repository cannot find ends in the catch below.
            val checkInInfo = requireNotNull(
                reservationRepository.getReservation(
                    model.reservationInfo.confirmationNumber,
                    model.reservationInfo.guestLastName,
                )
            )
            // Navigate is used here, while the multi-room dialog uses Action.OpenAppScreen for the
            // same Modify destination.
            emitScreenEffect(
                UiAction.Navigate(
                    Modify(
                        checkInInfo.hotelCode,
                        model.reservationInfo.ratePlanCode,
                        checkInInfo.shoppingCartId
                    )
                )
            )
        } catch (e: Exception) {
            // Failures from getReservation, including the requireNotNull check, are logged and
            // turned into the same error dialog used for a blocked modify.
            Logger2.errorWithThrowable(
                "UpcomingReservationDetails",
                "Unable to modify reservation.",
                e
            )
            emitScreenEffect(
                UiAction.ShowDialog(
                    title = resourceText(ReservationStyleTokens.modifyErrorTitle),
                    message = resourceText(ReservationStyleTokens.modifyErrorMessage),
                    confirmButton = ActionButtonModel(
                        type = ActionButtonType.Tertiary,
                        label = resourceText(PropertyKeys.instance.keyClose),
                        action = Action.NoneAction,
                    ),
                ),
            )
        }
    }

    /**
     * Runs in the caller's coroutine, so the cancel and modify branches suspend the caller until
     * their effects are emitted and, for modify, until config and reservation loads finish.
     */
    override suspend fun handleAction(action: ScreenAction) {
        when (action) {
            is ScreenAction.Call -> {
                // Only this branch launches its own coroutine; the phone value is put into the
                // tel: URI as given, so a phone of "123" becomes "tel:123" with no encoding.
                screenModelScope.launch {
                    emitScreenEffect(
                        UiAction.Custom(
                            NavigationTarget.External("tel:${action.phone}")
                        ),
                    )
                }
            }

            is ScreenAction.CancelAction -> {
                // Emits either the blocked-cancel dialog or a cancel dialog; no cancellation
                // request is made until a dialog button is tapped.
                publishReservationState(action.model)
            }

            is ScreenAction.ShowMap -> {
                val lat = action.coordinates.latitude
                val lng = action.coordinates.longitude
                val address = action.address
                // For example, latitude 48.85, longitude 2.35 and address "Main St" give
                // "geo:48.85,2.35?q=Main%20St&mode=directions". The address is percent-encoded
                // before it is inserted.
                val uri = "geo:$lat,$lng?q=${Uri.encode(address)}&mode=directions"
                emitScreenEffect(
                    UiAction.Custom(
                        NavigationTarget.External(uri)
                    ),
                )
            }

            // The screen shows a policy text or the reservation's information itself.
            is ScreenAction.StringAction, is ScreenAction.InfoAction -> emitScreenEffect(UiAction.Custom(action))

            is ScreenAction.ModifyAction -> {
                // Emits either the modify error dialog or a Navigate to Modify.
                handleModifyReservation(action.model)
            }
        }
    }

}
