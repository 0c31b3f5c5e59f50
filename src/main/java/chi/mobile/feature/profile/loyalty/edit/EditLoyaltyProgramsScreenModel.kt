/*
 * Screen model contract exposing the current edit state, a stream of one-off UI actions, and a
 * save command.
 */
package chi.mobile.feature.profile.loyalty.edit

import ui.action.UiAction
import cafe.adriel.voyager.core.model.ScreenModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface EditLoyaltyProgramsScreenModel : ScreenModel {
    val state: StateFlow<EditLoyaltyProgramsState>
    val effects: Flow<UiAction>

    fun save()
}
