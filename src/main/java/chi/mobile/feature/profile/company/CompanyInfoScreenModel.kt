/*
 * Screen-model contract for the company screen: the form's view model, a Flow of UI actions, and
 * save and remove commands.
 */
package chi.mobile.feature.profile.company

import cafe.adriel.voyager.core.model.ScreenModel
import company.info.CompanyInfoViewModel
import kotlinx.coroutines.flow.Flow
import ui.action.UiAction

interface CompanyInfoScreenModel : ScreenModel {
    val company: CompanyInfoViewModel
    val events: Flow<UiAction>
    fun save()
    fun remove()
}
