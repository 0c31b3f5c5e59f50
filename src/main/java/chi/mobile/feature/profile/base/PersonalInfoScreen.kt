/*
 * Voyager screen that shows the imported ui2 personal-info composable, gives it a Koin-supplied
 * PersonalInfoScreenModel, and reports one analytics screen view.
 */
package chi.mobile.feature.profile.base

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import analytics3.AnalyticsScope
import ui2.PersonalInfoScreen

class PersonalInfoScreen : Screen {

  @Composable
  override fun Content() = AnalyticsScope() { analytics ->
    PersonalInfoScreen(
      model = koinScreenModel<PersonalInfoScreenModel>()
    )

    // Keyed on Unit, so tracking runs once each time the screen enters composition; when analytics
    // is null, nothing is tracked.
    LaunchedEffect(Unit) {
      analytics?.trackScreen("Account - Personal Information")
    }
  }
}
