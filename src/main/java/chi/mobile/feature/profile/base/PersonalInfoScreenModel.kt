/*
 * Contract behind the personal-info UI: a nullable form, commands to reload, reset, save, verify
 * the phone and change the password, and a flow of UI actions.
 */
package chi.mobile.feature.profile.base

import ui.action.UiAction
import cafe.adriel.voyager.core.model.ScreenModel
import guestprofile2.GuestProfileViewModel
import kotlinx.coroutines.flow.Flow

interface PersonalInfoScreenModel : ScreenModel {

  val form: GuestProfileViewModel?

  fun reload()

  fun reset()
  fun save()

  fun verifyPhone()

  fun changePassword()

  val events: Flow<UiAction>
}
