/*
 * Voyager screen whose content shows the development settings UI, passing it a DevelopmentTools
 * screen model resolved through Koin.
 */
package chi.mobile.feature.development

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import app.development.DevelopmentTools

class DevelopmentSettingsScreen : Screen {

    @Composable
    override fun Content() {
        chi.mobile.feature.development.ui.DevelopmentSettingsScreen(koinScreenModel<DevelopmentTools>())
    }
}
