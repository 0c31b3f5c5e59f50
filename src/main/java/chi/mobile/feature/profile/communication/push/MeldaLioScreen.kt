/*
 * Voyager screen that gets its screen model from Koin inside an analytics scope and passes it to
 * the composable that draws the page.
 */
package chi.mobile.feature.profile.communication.push

import analytics3.AnalyticsScope
import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel

class MeldaLioScreen : Screen {
    @Composable override fun Content() {
        AnalyticsScope {
            val screenModel = koinScreenModel<MeldaLioScreenModel>()
            meldalio.MeldaLioScreen(screenModel)
        }
    }
}
