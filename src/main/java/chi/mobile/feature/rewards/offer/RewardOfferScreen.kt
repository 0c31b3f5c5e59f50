/*
 * A Voyager screen for one reward offer that logs a page view and gives its UI a screen model
 * built for the offer code.
 */
package chi.mobile.feature.rewards.offer

import analytics3.AnalyticsScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import org.koin.core.parameter.parametersOf
import rewards.offer.ui.RewardOfferScreen as RewardOfferScreenUi

internal class RewardOfferScreen(private val offerCode: String) : Screen {
    @Composable
    override fun Content() {
        AnalyticsScope { analytics ->
            LaunchedEffect(Unit) {
                // Keyed on Unit, so it fires once per entry into composition and not on
                // recomposition. Nothing is logged when analytics is null.
                analytics?.track("Reward Offers Page")
            }

            val screenModel = koinScreenModel<RewardOfferScreenModel> { parametersOf(offerCode) }
            RewardOfferScreenUi(screenModel)
        }
    }
}
