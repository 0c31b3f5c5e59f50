package chi.mobile.feature.rewards.offer

import app.action.LocalActionHandler
import actions.Action
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import org.koin.core.parameter.parametersOf
import searchdates.RewardOfferSearchDatesContent

/**
 * Renders nothing until the offer state is Ready.
 */
class RewardOfferSearchDatesScreen(
    private val offerCode: String,
) : Screen {

    @Composable
    override fun Content() {
        val actionHandler = LocalActionHandler.current
        val viewModel: RewardOfferScreenModel =
            koinScreenModel { parametersOf(offerCode) }
        when (val state = viewModel.state.collectAsState().value) {
            is RewardOfferSearchState.Initial -> {}
            is RewardOfferSearchState.Ready -> {
                val childModel: RewardOfferSearchDatesScreenModel =
                    koinScreenModel {
                        // Seeded with the offer id and the current search params, so the selection
                        // starts from the dates already chosen.
                        parametersOf(state.content.offer.id, state.content.searchParams.value)
                    }

                // Hands the chosen dates back to the offer and leaves this screen
                RewardOfferSearchDatesContent(childModel) {
                    // Written before Back, so the offer already holds the new dates when this
                    // screen leaves.
                    state.content.setSearchParams(childModel.getSearchParams())
                    actionHandler.handle(Action.BackAction)
                }
            }
        }
    }
}
