/*
 * Opens a feedback form, first trying an external form through the caller within five seconds and
 * falling back to an internal form on timeout or any exception. The internal path prefills the
 * form's email and loyalty account number from the first guest profile value. State tells the UI
 * which form is in use, and events carry one-off UI actions such as back, loading, dialogs and
 * close. Submit validates the form, sends the request, and then shows a confirmation dialog or
 * applies field errors before emitting Close.
 */
package chi.mobile.feature.support.feedback

import app.customersupport.model.FeedbackRequest
import app.customersupport.model.applyDeviceInfoToFeedback
import app.di13.SupportTypes
import app.feedback2.FeedbackViewModel
import app.gateway.BackupRequestGateway
import app.guestprofile.GuestProfileFlowService
import app.keys.PropertyKeys
import cafe.adriel.voyager.core.model.screenModelScope
import actions.Action
import chi.mobile.service.base.exception.ServiceException
import app.firebase.Firebase
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import lorrovia.Caller
import ui.action.UiAction
import ui.action.showDialog
import ui.actionbutton.ActionButtonModel
import ui.actionbutton.ActionButtonModel.ActionButtonType
import displaytext.resourceText
import displaytext.stringText

class ActualFeedbackScreenModel(
    private val firebase: Firebase,
    private val lorroviaCaller: Caller,

    private val customerSupportService: BackupRequestGateway,
    private val guestProfileService: GuestProfileFlowService,
    private val appVersion: String
) : FeedbackScreenModel {
    /**
     * One extra buffer slot lets an emit return without waiting while a subscriber is still
     * handling the previous event; with no replay, events emitted while nothing collects are lost.
     */
    private val mutableEvents = MutableSharedFlow<UiAction>(
        extraBufferCapacity = 1,
    )
    override val events = mutableEvents.asSharedFlow()

    /**
     * Stays Init until the external load succeeds or the fallback runs.
     */
    private val mutableState = MutableStateFlow<FeedbackOrigin>(FeedbackOrigin.Init)
    override val state: StateFlow<FeedbackOrigin> = mutableState.asStateFlow()

    override val form = FeedbackViewModel()


    init {
        screenModelScope.launch {
            try {
                withTimeout(5000) {
                    // A successful load switches state to External; closing the external form
                    // emits BackPressed from a new coroutine so the screen goes back.
                    lorroviaCaller.loadForm(
                        formId = firebase.getLorroviaFormId(),
                        onSuccess = {
                            mutableState.update {
                                FeedbackOrigin.External
                            }
                        },
                        onClose = {
                            screenModelScope.launch { mutableEvents.emit(UiAction.BackPressed) }
                        }
                    )
                }
            } catch (e: Exception) {
                // Reached when loading throws or exceeds the 5000 ms timeout, whose cancellation
                // exception is also an Exception.
                mutableState.update {
                    FeedbackOrigin.Internal
                }

                // first() reads only the current profile value; a null profile leaves the fields
                // untouched.
                guestProfileService.profileFlow().first()?.let {
                    // A missing email becomes an empty string and is stored lowercased.
                    form.email.value = it.email.orEmpty().lowercase()
                    form.loyaltyAccountNumber.value = it.matchedLoyaltyAccount.loyaltyAccountNumber

                    form.email.markSaved()
                    form.loyaltyAccountNumber.markSaved()
                }
            }
        }
    }

    private suspend fun emitEvent(value: UiAction) {
        mutableEvents.emit(value)
    }

    override fun submit() {
        // When validation fails, nothing is sent and no event is emitted.
        if (form.resetAndValidate()) {
            screenModelScope.launch {
                // The loading indicator is requested before the network call starts.
                emitEvent(UiAction.ShowLoading(stringText("Submitting feedback")))
                try {
                    // Empty email or account number is sent as null, and device info is added to
                    // the request before sending.
                    customerSupportService.sendPaymentRequest(
                        FeedbackRequest(
                            topic = form.topics.value,
                            comments = form.comment.value,
                            email = form.email.value.takeIf { it.isNotEmpty() },
                            cpAccountNumber = form.loyaltyAccountNumber.value.takeIf { it.isNotEmpty() },
                            appVersion = appVersion,
                        ).applyDeviceInfoToFeedback()
                    )

                    emitEvent(
                        UiAction.ShowDialog(
                            title = resourceText(SupportTypes.policyKey),
                            message = resourceText(SupportTypes.summaryKey),
                            confirmButton = ActionButtonModel(
                                type = ActionButtonType.Tertiary,
                                label = resourceText(PropertyKeys.backLabel),
                                action = Action.BackAction,
                            )
                        )
                    )
                } catch (e: Exception) {
                    // Field-level business errors go onto the form. A business error without field
                    // errors, or an Unexpected error, shows a generic dialog instead.
                    when (e) {
                        is ServiceException.Business -> {
                            if (e.errors.errors.isNotEmpty()) {
                                form.applyErrors(e.errors.errors)
                            } else {
                                emitEvent(UiAction.ShowDialog.showDialog())
                            }
                        }

                        is ServiceException.Unexpected -> {
                            emitEvent(UiAction.ShowDialog.showDialog())
                        }
                    }
                } finally {
                    // Runs after the success dialog or the error handling, so Close follows every
                    // submission attempt that got past validation.
                    emitEvent(UiAction.Close)
                }
            }
        }
    }
}
