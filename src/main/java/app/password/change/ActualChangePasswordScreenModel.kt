/*
 * Changes the password for the screen. Submit first checks the form, then shows a loading effect
 * and runs the change on the network dispatcher. The effects flow has no replay and a one-slot
 * buffer, so an effect emitted while nothing collects is dropped.
 */
package app.password.change

import account.AccountRepository
import app.design.tokens.TokenRegistry
import app.password.PasswordChangeViewModel
import app.screenmodel.screenModelScope
import auth.CredentialsRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import ui.action.UiAction
import ui.action.showDialog
import displaytext.resourceText

internal class ActualChangePasswordScreenModel(private val userSecurityService: AccountRepository,
                                               private val authProvider: CredentialsRepository,
                                               private val networkDispatcher : CoroutineDispatcher = Dispatchers.IO) : ChangePasswordScreenModel {
    private val effectFlow = MutableSharedFlow<UiAction>(0, 1)
    override val effects = effectFlow.asSharedFlow()

    override val validator: PasswordChangeViewModel =
        PasswordChangeViewModel(authProvider)

    override fun submit() {
        if (validator.resetAndValidate()) {
            screenModelScope.launch {
                emitEffect(UiAction.ShowLoading(resourceText(TokenRegistry.loadingMessage)))
                launch(networkDispatcher) {
                    try {
                        userSecurityService.changePassword(
                            currentPassword = validator.currentPassword.value,
                            newPassword = validator.newPassword.value
                        )
                        // This runs only after the server accepts the change, so a failed call
                        // leaves the stored password untouched.
                        authProvider.setCredentials(
                            authProvider.getCredentials()
                                .copy(password = validator.newPassword.value)
                        )
                        authProvider.syncStoredCredentials()

                        emitEffect(UiAction.BackPressed)
                    } catch (e: CancellationException) {
                        // Rethrown so that cancelling, for example when the scope ends, does not
                        // show the error dialog.
                        throw e
                    } catch (e: Exception) {
                        emitEffect(UiAction.ShowDialog.showDialog())
                    } finally {
                        // Close follows both success and failure, but it is skipped once the
                        // coroutine has been cancelled.
                        if (isActive) emitEffect(UiAction.Close)
                    }
                }
            }
        }
    }

    override fun onDispose() {
        super.onDispose()
    }

    private suspend fun emitEffect(effect: UiAction) {
        effectFlow.emit(effect)
    }
}
