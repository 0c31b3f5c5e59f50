package chi.mobile.feature.profile.galtero

import androidx.compose.runtime.Composable
import app.galtero.ui.GalteRoInfoScreen
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import analytics3.AnalyticsScope

/**
 * Compose entry point for the member's auto club number screen.
 */
class GalteRoInfoScreen : Screen {

    /**
     * Lays out this screen inside AnalyticsScope without reporting a screen-view event.
     */
    @Composable
    override fun Content() = AnalyticsScope() {
        // Calls the imported app.galtero.ui composable. The explicit import takes precedence over
        // this same-named class.
        GalteRoInfoScreen(
            model = koinScreenModel<GalteRoInfoScreenModel>()
        )
    }
}
