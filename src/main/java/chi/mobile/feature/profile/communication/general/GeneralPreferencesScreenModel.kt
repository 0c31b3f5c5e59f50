/*
 * Contract for the screen: read state, collect one-shot UI actions from effects, and call save()
 * to submit.
 */
package chi.mobile.feature.profile.communication.general

import cafe.adriel.voyager.core.model.ScreenModel
import kotlinx.coroutines.flow.Flow
import preferences.GeneralPreferencesState
import ui.action.UiAction

internal interface GeneralPreferencesScreenModel : ScreenModel {
    val effects: Flow<UiAction>

    val state: GeneralPreferencesState

    fun save()
}
