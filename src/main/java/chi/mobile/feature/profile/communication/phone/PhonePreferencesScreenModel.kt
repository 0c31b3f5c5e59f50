/*
 * The contract the phone preferences screen works against: the current form state, a save action,
 * and a flow of one-shot UI effects.
 */
package chi.mobile.feature.profile.communication.phone

import ui.action.UiAction
import cafe.adriel.voyager.core.model.ScreenModel
import kotlinx.coroutines.flow.Flow
import chi.mobile.feature.profile.communication.phone.PhonePreferencesState

internal interface PhonePreferencesScreenModel : ScreenModel {
    // States
    val state: PhonePreferencesState

    // Events / Actions
    fun save()

    // Effects
    val effects: Flow<UiAction>
}
