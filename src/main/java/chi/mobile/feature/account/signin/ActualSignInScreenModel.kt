/*
 * Runs the sign-in flow for a screen: it owns a SignInFormState, passes the entered credentials to
 * AccountRepository.authenticate and reports each step to the UI as UiAction effects on one shared
 * flow. A collector started at construction also watches the guest profile flow.
 */
package chi.mobile.feature.account.signin

import account.AccountRepository
import ui.action.UiAction
import ui.action.showDialog
import app.guestprofile.GuestProfileFlowService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import cafe.adriel.voyager.core.model.screenModelScope

internal class ActualSignInScreenModel(
    private val guestProfileService: GuestProfileFlowService,
    private val userSecurityService: AccountRepository,
) : SignInScreenModel {
    /**
     * With no replay, a collector that subscribes late never sees earlier effects. The one-slot
     * buffer lets an emit finish without suspending while a subscriber is slow. With no subscriber
     * at all, emitted effects are dropped.
     */
    private val mutableEffects = MutableSharedFlow<UiAction>(
        replay = 0,
        extraBufferCapacity = 1,
    )
    private val events: Flow<UiAction> = mutableEffects.asSharedFlow()

    override fun events(): Flow<UiAction> = events

    private val formState: SignInFormState = SignInFormState()

    override fun formState(): SignInFormState = formState

    private val mutableSignals = MutableSharedFlow<Any>()
    private val signals: SharedFlow<Any> = mutableSignals.asSharedFlow()

    init {
        screenModelScope.launch {
            // Runs for the model's lifetime. Every non-null profile emitted, not only the first,
            // sends another BackPressed.
            guestProfileService.profileFlow().collect { guestProfile ->
                if (guestProfile != null) {
                    sendEffect(UiAction.BackPressed)
                }
            }
        }
    }

    private suspend fun sendEffect(effect: UiAction) {
        mutableEffects.emit(effect)
    }

    override fun submit() {
        // When validation fails, nothing is launched and no effect is emitted.
        if (formState.resetAndValidate()) {
            screenModelScope.launch {
                sendEffect(UiAction.ShowLoading())
                // On success the effects arrive as ShowLoading, BackPressed, Close. On failure
                // they arrive as ShowLoading, the dialog, Close.
                val result = userSecurityService.authenticate(
                    formState.username.value,
                    formState.password.value,
                )
                if (result.isSuccess) {
                    val submitEnabled = formState.submitEnabled.value
                    val loading = formState.loading.value
                    sendEffect(UiAction.BackPressed)
                }
                result.exceptionOrNull()?.let {
                    it.printStackTrace()
                    sendEffect(UiAction.ShowDialog.showDialog())
                }
                // Sent after either outcome, so the loading overlay closes whether sign-in
                // succeeded or failed.
                sendEffect(UiAction.Close)
            }
        }
    }
}
