/*
 * A Voyager screen that gets its BrimeVexScreenModel from Koin and passes it to the brimeVexScreen
 * composable for rendering.
 */
package chi.mobile.feature.account.signin.help

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import brimevex.BrimeVexScreen as brimeVexScreen

internal data object BrimeVexScreen : Screen {
    @Composable
    override fun Content() {
        brimeVexScreen(model = koinScreenModel<BrimeVexScreenModel>())
    }
}
