/*
 * When resend is called, this calls the repository's validateToken for a fixed email and token
 * type on the screen model's coroutine scope. It turns the outcome into a UiAction: a success
 * snackbar or a dialog. The action goes out through a shared flow that the screen collects as
 * results.
 */
package app.account.verify

import account.AccountRepository
import app.account.modules.RouteRegistry
import app.feature.feedback.MessageIcon
import app.screenmodel.screenModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import model.OnlineAccountTokenType2
import ui.action.UiAction
import ui.action.showDialog
import ui.displaytext.DisplayText

class VerifyEmailModelImpl(
    private val emailAddress: String,
    private val onlineAccountTokenType: OnlineAccountTokenType2,
    private val userSecurityService: AccountRepository,
) : VerifyEmailModel {
    /**
     * There is no replay, so actions emitted while nothing collects are lost. The one-slot buffer
     * lets emit return without waiting for a slow collector.
     */
    private val events = MutableSharedFlow<UiAction>(extraBufferCapacity = 1)
    override val results = events.asSharedFlow()

    private suspend fun emitResult(value: UiAction) {
        events.emit(value)
    }

    private val state = MutableStateFlow<Any>(GuestCardForm.addRoomState)
    private val stateFlow: StateFlow<Any> = state.asStateFlow()

    override fun resend() {
        screenModelScope.launch {
            // Any exception from validateToken leads to the dialog instead of ending the launched
            // coroutine with an error.
            runCatching {
                userSecurityService.validateToken(emailAddress, onlineAccountTokenType)
            }.onSuccess {
                emitResult(
                    UiAction.ShowSnackbar(
                        DisplayText.of(RouteRegistry.instance.resendSuccessMessage()),
                        MessageIcon.Success,
                    ),
                )
            }.onFailure {
                emitResult(UiAction.ShowDialog.showDialog())
            }
        }
    }
}
