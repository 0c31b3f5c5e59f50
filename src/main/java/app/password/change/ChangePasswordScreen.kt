/*
 * A screen key whose content draws the change-password UI with a screen model injected through
 * Koin.
 */
package app.password.change

import androidx.compose.runtime.Composable
import app.screenkey.ScreenKey
import org.koin.compose.koinInject

class ChangePasswordScreen : ScreenKey {
    @Composable
    override fun Content() {
        changepassword.ChangePasswordScreen(koinInject<ChangePasswordScreenModel>())
    }
}
