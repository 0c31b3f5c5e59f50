/*
 * Voyager screen that resolves its screen model through Koin for one offer code and hands it,
 * together with the search configuration, to the UI content.
 */
package chi.mobile.feature.rewards.offer

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import org.koin.core.parameter.parametersOf
import app.model.SearchScreen
import rewards.offer.ui.RewardOfferSearchBaseScreen as RewardOfferSearchContent

internal class RewardOfferSearchBaseScreen(
    private val offerCode: String,
    private val configuration: SearchScreen.SearchConfiguration,
) : Screen {

    @Composable
    override fun Content() {
        // koinScreenModel passes offerCode as the Koin parameter and keeps the model tied to this
        // screen across recompositions.
        val screenModel = koinScreenModel<RewardOfferScreenModel> { parametersOf(offerCode) }
        // The UI composable is imported under an alias because it shares this class's name.
        RewardOfferSearchContent(screenModel, configuration)
    }
}
