/*
 * Defines the screen's MVI store contract over UI state, actions and events, plus an action button
 * state held in its own StateFlow.
 */
package chi.mobile.feature.valdetix.ui

import app.mvi.Store
import valdetix.state.ValdeTixAction
import valdetix.state.ValdeTixButtonState
import valdetix.state.ValdeTixEvent
import valdetix.state.ValdeTixUiState
import kotlinx.coroutines.flow.StateFlow

interface ValdeTixViewModel : Store<ValdeTixUiState, ValdeTixAction, ValdeTixEvent> {

    val actionButtonState: StateFlow<ValdeTixButtonState>
}
