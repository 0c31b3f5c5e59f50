/*
 * Screen model that keeps a one-entry ObservableStack, starting with BackgroundStyle, and exposes
 * its first item as uiState. On creation it launches a coroutine that replaces the top with a
 * Select built from a single reading of the controller's factors.value.
 */
package app.account.mfa

import account.AccountRepository
import app.screenmodel.screenModelScope
import app.stack.ObservableStack
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import ui.action.UiAction

class ActualMfaChallengeScreenModel(
    private val mfaChallengeController: MfaChallengeController,
    private val userSecurityService: AccountRepository,
) : MfaChallengeScreenModel {
    /**
     * extraBufferCapacity = 1 lets one emission be buffered when no collector is ready.
     */
    private val mutableEvents = MutableSharedFlow<UiAction>(extraBufferCapacity = 1)
    private val events: SharedFlow<UiAction> = mutableEvents.asSharedFlow()
    private val selectionState = ObservableStack<Any>(
        listOf(BackgroundStyle),
        1
    )

    /**
     * WhileSubscribed(5_000) keeps the upstream running five seconds after the last subscriber
     * leaves, so a quick resubscribe reuses it.
     */
    private val uiState: StateFlow<Any> =
        selectionState.stateInTopItem(
            scope = screenModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = BackgroundStyle,
        )

    init {
        screenModelScope.launch {
            selectionState.replaceTop(Select(mfaChallengeController.factors.value))
        }
    }
}
