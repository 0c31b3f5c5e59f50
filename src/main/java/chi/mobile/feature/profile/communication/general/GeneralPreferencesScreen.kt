/*
 * Voyager screen whose content gets its GeneralPreferencesScreenModel through Koin and hands it to
 * the imported GeneralPreferencesScreen composable, all inside an AnalyticsScope.
 */
package chi.mobile.feature.profile.communication.general

import analytics3.AnalyticsScope
import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import generalpreferences.GeneralPreferencesScreen

class GeneralPreferencesScreen : Screen {

    @Composable
    override fun Content() {
        AnalyticsScope {
            val screenModel = koinScreenModel<GeneralPreferencesScreenModel>()
            GeneralPreferencesScreen(screenModel)
        }
    }
}
