/*
 * Contract a settings model meets: it exposes screen state as a flow.
 */
package chi.mobile.feature.settings.base

import cafe.adriel.voyager.core.model.ScreenModel
import kotlinx.coroutines.flow.StateFlow

interface SettingsScreenModel : ScreenModel
{
    val state : StateFlow<SettingsScreenState>

}
