/*
 * Contract for the deletion screen: current state, one-off UI actions, and submit to start the
 * request.
 */
package chi.mobile.feature.account.deletion

import cafe.adriel.voyager.core.model.ScreenModel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import ui.action.UiAction

interface AccountDeletionScreenModel : ScreenModel {
    val state: StateFlow<AccountDeletionState>
    val events: Flow<UiAction>
    fun submit()
}
