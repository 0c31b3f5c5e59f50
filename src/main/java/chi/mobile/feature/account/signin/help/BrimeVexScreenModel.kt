/*
 * The contract the UI uses. It observes state, collects one-off effects and calls submit to send
 * the form.
 */
package chi.mobile.feature.account.signin.help

import cafe.adriel.voyager.core.model.ScreenModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import ui.action.UiAction

internal interface BrimeVexScreenModel : ScreenModel {
    val state: StateFlow<BrimeVexScreenState>
    fun submit()
    val effects: Flow<UiAction>
}
