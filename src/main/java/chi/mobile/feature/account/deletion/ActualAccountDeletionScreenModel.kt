/*
 * Sends an account-deletion request for the current guest profile and reports progress through a
 * state flow and a one-off action flow. submit reads the first profile value and emits a loading
 * action. It then posts a DeleteAccountRequest with device info on networkDispatcher. On success,
 * state moves from Requesting to Requested with the email; on failure, a dialog action is emitted
 * and state stays Requesting. Both coroutines are launched from screenModelScope, so disposing the
 * screen model cancels them.
 */
package chi.mobile.feature.account.deletion

import cafe.adriel.voyager.core.model.screenModelScope
import app.customersupport.model.DeleteAccountRequest
import app.customersupport.model.applyDeviceInfo
import displaytext.resourceText
import app.gateway.BackupRequestGateway
import app.guestprofile.GuestProfileFlowService
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import ui.action.UiAction
import ui.action.showDialog

class ActualAccountDeletionScreenModel(
    private val customerSupportService: BackupRequestGateway,
    private val guestProfileService: GuestProfileFlowService,
    private val networkDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : AccountDeletionScreenModel {
    /**
     * There is no replay: an action emitted while nothing collects is dropped. With a collector
     * present, emit suspends only once the single extra buffer slot is full.
     */
    private val mutableEvents = MutableSharedFlow<UiAction>(replay = 0, extraBufferCapacity = 1)

    // Public flow for the UI to listen to
    override val events: Flow<UiAction> = mutableEvents.asSharedFlow()

    private suspend fun emitEvent(action: UiAction) {
        mutableEvents.emit(action)
    }
    // State management
    private val mutableState = MutableStateFlow<AccountDeletionState>(AccountDeletionState.Requesting)
    override val state: StateFlow<AccountDeletionState> = mutableState.asStateFlow()

    override fun submit() {
        val scope = screenModelScope
        scope.launch {
            // A null profile ends submit silently: no loading action, no request, and state
            // unchanged.
            val loyaltyAccount = guestProfileService.profileFlow().first() ?: return@launch
            // A missing email is sent as an empty string and is stored that way in Requested.
            val email = loyaltyAccount.email ?: ""
            val accountNumber = loyaltyAccount.matchedLoyaltyAccount.loyaltyAccountNumber

            emitEvent(UiAction.ShowLoading(resourceText(AccountDeletionTokens.loadingMessage)))
            launch(networkDispatcher) {
                try {
                    customerSupportService
                        .sendSessionRequest(DeleteAccountRequest(
                            email = email,
                            cpAccountNumber = accountNumber
                        ).applyDeviceInfo())
                    mutableState.update {
                        AccountDeletionState.Requested(
                            email = email
                        )
                    }
                } catch (e: CancellationException) {
                    // Rethrown so that the generic Exception handler below does not swallow
                    // cancellation.
                    throw e
                } catch (e: Exception) {
                    emitEvent(UiAction.ShowDialog.showDialog())
                } finally {
                    // Runs after both success and failure, so Close always follows ShowLoading on
                    // those paths; it is skipped once the job is cancelled.
                    if (isActive) emitEvent(UiAction.Close)
                }
            }
        }
    }
}
