/*
 * A Voyager screen that gets the HotelSearchPreferencesScreenModel from Koin and passes it to the
 * settings UI composable, wrapped in AnalyticsScope.
 */
package chi.mobile.feature.settings.app.search.main

import analytics3.AnalyticsScope
import androidx.compose.runtime.Composable
import app.settings.ui.HotelSearchPreferencesScreen as HotelSearchPreferencesContent
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel

public class HotelSearchPreferencesScreen : Screen {
    @Composable
    override fun Content() {
        AnalyticsScope {
            HotelSearchPreferencesContent(
                model = koinScreenModel<HotelSearchPreferencesScreenModel>(),
            )
        }
    }
}
