/*
 * Runs the forgot-password flow. It holds the screen state, sends the form's email and names to
 * the account repository, and turns the result into a new state, form errors or one-off UI
 * effects. State starts as ForgotPassword with a new form. submit reads that form and emits
 * ShowLoading, then calls forgotPassword on the injected dispatcher (Dispatchers.Default unless
 * another is given). It emits Close whatever the outcome.
 */
package chi.mobile.feature.account.signin.help

import account.AccountRepository
import account.form.FormViewModel
import app.account.modules.RouteRegistry
import cafe.adriel.voyager.core.model.screenModelScope
import chi.mobile.model.OnlineAccountStatus as OnlineAccountStatus2
import chi.mobile.service.base.exception.ServiceException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import model.ForgotPasswordRequest
import ui.action.UiAction
import ui.action.showDialog
import displaytext.resourceText

internal class ActualBrimeVexScreenModel(
    private val userSecurityService: AccountRepository,
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.Default
) : BrimeVexScreenModel {
    /**
     * Replay is zero, so effects emitted while nobody collects are lost. The one-slot buffer lets
     * emit return without waiting for a slow collector until that slot is full.
     */
    private val effectChannel = MutableSharedFlow<UiAction>(extraBufferCapacity = 1)
    override val effects = effectChannel.asSharedFlow()

    private val mutableState = MutableStateFlow<BrimeVexScreenState>(BrimeVexScreenState.ForgotPassword())
    override val state = mutableState.asStateFlow()

    private suspend fun emitEffect(effect: UiAction) {
        effectChannel.emit(effect)
    }

    private fun showBusinessError(exception: ServiceException.Business) {
        // Does nothing unless the screen is still showing the form.
        val form = (state.value as? BrimeVexScreenState.ForgotPassword)?.form ?: return
        form.applyInputErrors(exception.errors.inputErrors)
        // A NONEXISTENT_GUEST output error also sets the form-wide MatchNotFound error, alongside
        // any field errors.
        if (exception.errors.outputErrors.containsKey("NONEXISTENT_GUEST")) {
            form.errorState = FormViewModel.ErrorType.MatchNotFound
        }
    }

    override fun submit() {
        val form = (mutableState.value as? BrimeVexScreenState.ForgotPassword)?.form ?: return
        val canSubmit = form.canSubmit
        // Nothing is launched when the form says it cannot be submitted.
        if (!canSubmit) return
        screenModelScope.launch(coroutineDispatcher) {
            emitEffect(UiAction.ShowLoading(resourceText(RouteRegistry.routeW)))
            try {
                // Clears the previous error so a retry does not show a stale message.
                form.errorState = FormViewModel.ErrorType.None
                val request = ForgotPasswordRequest(
                    email = form.emailInput.value,
                    firstName = form.firstNameInput.value,
                    lastName = form.lastNameInput.value
                )
                val response = userSecurityService.forgotPassword(request)
                // A locked-out account keeps the user on the form with AccountLocked. The return
                // still runs the finally block.
                if (response == OnlineAccountStatus2.LOCKED_OUT) {
                    form.errorState = FormViewModel.ErrorType.AccountLocked
                    return@launch
                }
                // Any other status replaces the form state with the confirmation state.
                mutableState.update { BrimeVexScreenState.PasswordResetRequested }
            } catch (exception: Exception) {
                // Business errors go onto the form. Any other exception shows a generic dialog.
                if (exception is ServiceException.Business) showBusinessError(exception)
                else emitEffect(UiAction.ShowDialog.showDialog())
            } finally {
                // Runs on success, lock-out and failure alike, matching the ShowLoading emitted
                // before the try.
                emitEffect(UiAction.Close)
            }
        }
    }
}
