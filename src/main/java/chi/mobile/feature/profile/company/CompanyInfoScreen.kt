/*
 * Voyager screen that obtains a CompanyInfoScreenModel from Koin and passes it to the shared
 * CompanyInfoScreen composable inside an AnalyticsScope.
 */
package chi.mobile.feature.profile.company

import analytics3.AnalyticsScope
import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel

class CompanyInfoScreen : Screen {

    @Composable
    override fun Content() {
        AnalyticsScope {
            profile.company.ui.CompanyInfoScreen(koinScreenModel<CompanyInfoScreenModel>())
        }
    }
}
