/*
 * Shows the phone preferences content inside the shared screen container. The screen model comes
 * from Koin's screen-model lookup, so it is tied to this screen.
 */
package chi.mobile.feature.profile.communication.phone

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import container.ScreenContainer
import phoneui.PhonePreferencesScreen as PhonePreferencesContent

internal class PhonePreferencesScreen : Screen {

    @Composable
    override fun Content() {
        ScreenContainer {
            PhonePreferencesContent(koinScreenModel<PhonePreferencesScreenModel>())
        }
    }
}
