/*
 * Shows the check-in error screen with a title, a subtitle and an empty content slot. Closing it
 * restarts the flow from the loading screen.
 */
package chi.mobile.feature.checkin.screen

import androidx.compose.runtime.Composable
import app.checkin.di.IconRegistry
import resources.stringResource
import ui.displaytext.DisplayText
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator

public class CheckInErrorScreen : Screen {

    @Composable
    override fun Content() {
        val navigator = requireNotNull(LocalNavigator.current)
        // replaceAll clears the whole back stack, so the back action cannot return here.
        BaseCheckInWizardScreen(buttonConfiguration = ButtonConfiguration(titleText = DisplayText.fromResource(IconRegistry.checkInErrorTitle), subtitleText = IconRegistry.checkInErrorTitle.stringResource(), showLogo = true, null, onClose = {
            navigator.replaceAll(CheckInLoadingScreen())
        }), content = {})
    }
}
