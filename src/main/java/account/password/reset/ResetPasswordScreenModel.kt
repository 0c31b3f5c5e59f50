/*
 * Runs a password-reset screen as a small state machine held in a StateFlow, and sends one-shot UI
 * actions such as loading overlays, dialogs and Close on a separate SharedFlow. On construction it
 * trades the token for an email on the network dispatcher. Success leads to ResetPassword and any
 * exception leads to LinkError. From those states, resend and submit either request a new recovery
 * link, moving to NewLinkSent, or sign in with the new password, moving to ResetPasswordSuccess.
 * Each request sits between a ShowLoading action and a Close action.
 */
package account.password.reset

import account.AccountRepository
import app.password2.EmailFormState
import app.password2.PasswordFormState
import app.screenmodel.screenModelScope
import auth.CredentialsRepository
import chi.mobile.service.base.exception.ServiceException
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import model.OnlineAccountTokenType2 as OnlineAccountTokenType
import resources.ResetPasswordStrings
import ui.action.UiAction
import ui.action.showDialog
import ui.displaytext.DisplayText
import ui.displaytext.resourceText

internal class ActualResetPasswordScreenModel(
    private val token: String,
    private val userSecurityService: AccountRepository,
    private val authProvider: CredentialsRepository,
    private val networkDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ResetPasswordViewModel {
    /**
     * With no replay and one spare buffer slot, an action emitted while nothing collects events is
     * dropped, not queued; emit suspends only while that slot is still full.
     */
    private val effectChannel = MutableSharedFlow<UiAction>(extraBufferCapacity = 1)
    private val mutableState = MutableStateFlow<ResetPasswordState>(ResetPasswordState.Loading)

    override val state: StateFlow<ResetPasswordState> = mutableState.asStateFlow()

    init {
        screenModelScope.launch(networkDispatcher) {
            try {
                val email = userSecurityService.exchangeToken(token).lowercase(Locale.ROOT)
                val passwordForm = PasswordFormState()

                setState(ResetPasswordState.ResetPassword(email, passwordForm))
            } catch (ex: Exception) {
                // Any failure lands here, a network error as well as a rejected token, and the
                // email form starts empty.
                setState(ResetPasswordState.LinkError(EmailFormState()))
            }
        }
    }

    override val events: SharedFlow<UiAction> = effectChannel.asSharedFlow()

    private suspend fun sendEffect(screenEffect: UiAction) {
        effectChannel.emit(screenEffect)
    }

    private suspend fun setState(screenState: ResetPasswordState) {
        mutableState.update { screenState }
    }

    override fun resend() {
        // The state is read once, and the launched work keeps using this snapshot rather than
        // whatever state holds when the request ends.
        val state = state.value

        if (state is ResetPasswordState.LinkError) {
            screenModelScope.launch {
                sendEffect(UiAction.ShowLoading(DisplayText.empty()))
                // The request runs on the network dispatcher; the loading overlay is hidden when it ends.
                launch(networkDispatcher) {
                    try {
                        try {
                            // Unlike submit, resend does not validate the form first; a value that
                            // is not a String throws inside the try and ends in the error dialog.
                            val email = state.form.email.value as String

                            userSecurityService.validateToken(email, OnlineAccountTokenType.RECOVERY)
                            setState(ResetPasswordState.NewLinkSent)
                        } catch (ex: Exception) {
                            sendEffect(UiAction.ShowDialog.showDialog())
                        }
                    } finally {
                        // On failure the dialog action is emitted before Close, so collectors see
                        // them in that order.
                        sendEffect(UiAction.Close)
                    }
                }
            }
        } else if (state is ResetPasswordState.ResetPassword) {
            screenModelScope.launch {
                sendEffect(UiAction.ShowLoading(DisplayText.empty()))
                launch(networkDispatcher) {
                    try {
                        try {
                            userSecurityService.validateToken(state.email, OnlineAccountTokenType.RECOVERY)
                            setState(ResetPasswordState.NewLinkSent)
                        } catch (ex: Exception) {
                            sendEffect(UiAction.ShowDialog.showDialog())
                        }
                    } finally {
                        sendEffect(UiAction.Close)
                    }
                }
            }
        }
    }

    override fun submit() {
        val state = state.value

        if (state is ResetPasswordState.LinkError) {
            // When resetAndValidate returns false, nothing is launched and no loading action is
            // sent.
            if (state.form.resetAndValidate()) {
                screenModelScope.launch {
                    sendEffect(UiAction.ShowLoading(DisplayText.empty()))
                    launch(networkDispatcher) {
                        try {
                            try {
                                val email = state.form.email.value as String

                                userSecurityService.validateToken(email, OnlineAccountTokenType.RECOVERY)
                                setState(ResetPasswordState.NewLinkSent)
                            } catch (ex: Exception) {
                                sendEffect(UiAction.ShowDialog.showDialog())
                            }
                        } finally {
                            sendEffect(UiAction.Close)
                        }
                    }
                }
            }
        } else if (state is ResetPasswordState.ResetPassword) {
            if (state.form.resetAndValidate()) {
                screenModelScope.launch {
                    sendEffect(UiAction.ShowLoading(DisplayText.resource(ResetPasswordStrings.submittingPassword)))
                    launch(networkDispatcher) {
                        try {
                            try {
                                userSecurityService.signIn(state.email, state.form.newPassword.value as String)

                                // Stored credentials are cleared and then synced only after signIn
                                // returns, so a failed sign-in leaves them untouched.
                                authProvider.clearCredentials()
                                authProvider.syncStoredCredentials()

                                setState(
                                    ResetPasswordState.ResetPasswordSuccess,
                                )
                            } catch (ex: ServiceException.Credentials) {
                                state.form.status = PasswordFormState.PasswordStatus.Expired
                            } catch (ex: Exception) {
                                state.form.status = PasswordFormState.PasswordStatus.Unexpected
                            }
                        } finally {
                            sendEffect(UiAction.Close)
                        }
                    }
                }
            }
        }
    }
}
