/*
 * Backs the online-account setup screen with one contact-details form and one alert. On submit it
 * validates the form and, only when valid, asks the guest profile service in a coroutine to create
 * a loyalty account from the form's email and account number. If the service reports the account
 * already exists, it stores an alert with a sign-in button in Compose state, which getAlert then
 * returns.
 */
package chi.mobile.feature.account.setup

import actions.Action
import androidx.compose.runtime.mutableStateOf
import app.guestprofile.GuestProfileFlowService
import app.guestprofile2.CreateOnlineAccountRequest
import app.guestprofile2.LoyaltyAccount
import app.keys.PropertyKeys
import cafe.adriel.voyager.core.model.screenModelScope
import chi.mobile.service.guestprofile.exception.LoyaltyAccountExistsException
import contactdetails.ContactDetailsViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import ui.action.UiAction
import ui.actionbutton.ActionButtonModel
import ui.displaytext.DisplayText
import ui.displaytext.resourceText

class ActualSetupOnlineAccountScreenModel(
    private val guestProfileService: GuestProfileFlowService
) : SetupOnlineAccountScreenModel {
    private val events = MutableSharedFlow<UiAction>(extraBufferCapacity = 1)
    private val eventFlow = events.asSharedFlow()

    /**
     * Created once per screen model and returned by getFormState, so the screen's edits and the
     * validation in submit see the same form values.
     */
    private val formState = ContactDetailsViewModel()

    /**
     * Compose snapshot state, so a composable that reads getAlert recomposes when submit sets the
     * alert; null means there is no alert.
     */
    private val alertState = mutableStateOf<AlertModel?>(null)

    private fun setAlert(alert: AlertModel?) {
        alertState.value = alert
    }

    override fun getFormState(): ContactDetailsViewModel {
        return formState
    }

    override fun submit() {
        // A failed validation returns without launching a request or touching the alert.
        if (formState.resetAndValidate()) {
            // submit returns before the request finishes, and repeated submits can start
            // overlapping requests.
            screenModelScope.launch {
                try {
                    // Both loyalty fields of the request are derived from the single
                    // account-number field through LoyaltyAccount helpers.
                    guestProfileService.createLoyaltyAccount(
                        CreateOnlineAccountRequest(
                            email = formState.email.value,
                            loyaltyProgramId = LoyaltyAccount.toProgramCode(formState.loyaltyAccountNumber.value),
                            loyaltyAccountNumber = LoyaltyAccount.extractProgramPrefix(formState.loyaltyAccountNumber.value)
                        )
                    )
                } catch (e: LoyaltyAccountExistsException) {
                    val displayText = DisplayText.string("You should sign into your account. If you're having trouble signing into your account, you can reset your password.")
                    // Only the already-exists exception becomes an alert; a successful call leaves
                    // alertState unchanged, including any earlier alert.
                    setAlert(
                        AlertModel(
                            title = DisplayText.string("Looks like you've already set up your online account."),
                            message = displayText,
                            recovery = ActionButtonModel(type = ActionButtonModel.ActionButtonType.Default, label = PropertyKeys.signIn.resourceText(), action = Action.SignIn)
                        )
                    )
                }
            }
        }
    }

    override fun getAlert(): AlertModel? {
        return alertState.value
    }
}
