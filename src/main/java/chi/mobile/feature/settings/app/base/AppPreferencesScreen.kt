/*
 * Voyager screen that gets its AppPreferencesScreenModel from Koin and passes it to the imported
 * AppPreferencesScreen composable, which shares this class's name.
 */
package chi.mobile.feature.settings.app.base

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import app.preferences.AppPreferencesScreen

class AppPreferencesScreen : Screen {
    @Composable
    override fun Content() {
        val screenModel = koinScreenModel<AppPreferencesScreenModel>()

        AppPreferencesScreen(screenModel)
    }
}
