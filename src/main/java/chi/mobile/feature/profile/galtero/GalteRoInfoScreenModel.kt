/*
 * Contract for the member-number screen: it exposes formData, offers save and remove, and sends UI
 * actions through events.
 */
package chi.mobile.feature.profile.galtero

import ui.action.UiAction
import cafe.adriel.voyager.core.model.ScreenModel
import kotlinx.coroutines.flow.Flow
import app.membership.MemberNumberInput

interface GalteRoInfoScreenModel : ScreenModel {

  val formData: MemberNumberInput

  fun save()

  fun remove()

  val events: Flow<UiAction>
}
