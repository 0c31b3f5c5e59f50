/*
 * Starts sign-up in its own root navigator at LandingScreen, with default dispose and back-press
 * behavior.
 */
package app.signup.ui

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import chi.mobile.feature.account.signup.ui.screen.LandingScreen

data object SignUpScreen : Screen {

    @Composable
    override fun Content() {
        RootNavigator(
            screen = LandingScreen,
        )
    }
}
