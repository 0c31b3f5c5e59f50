/*
 * Voyager screen that gets its SetupOnlineAccountScreenModel from Koin and passes it to the
 * composable of the same name; toString returns a fixed name.
 */
package chi.mobile.feature.account.setup

import account.setup.ui.SetupOnlineAccountScreen
import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel

data object SetupOnlineAccountScreen : Screen {

    @Composable
    override fun Content() {
        val getScreenModel = koinScreenModel<SetupOnlineAccountScreenModel>()

        SetupOnlineAccountScreen(getScreenModel)
    }

    override fun toString(): String {
        return "SetupOnlineAccountScreen"
    }
}
