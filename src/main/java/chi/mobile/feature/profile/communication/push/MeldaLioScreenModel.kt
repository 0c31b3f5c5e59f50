/*
 * Contract the screen relies on: it reads state, collects one-shot effects and calls save to
 * persist edits.
 */
package chi.mobile.feature.profile.communication.push

import cafe.adriel.voyager.core.model.ScreenModel
import kotlinx.coroutines.flow.Flow
import notifications.PushNotificationSettings
import ui.action.UiAction

interface MeldaLioScreenModel : ScreenModel {
    val effects: Flow<UiAction>
    val state: PushNotificationSettings
    fun save()
}
