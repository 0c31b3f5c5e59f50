/*
 * Fixes the Store state, action and event types that CondensedRoomScreenModel implements.
 */
package calrera

import app.mvi.Store
import contract.UiAction
import contract.UiEvent
import ui.state.UiState

internal interface ScreenModel : Store<UiState, UiAction, UiEvent>
