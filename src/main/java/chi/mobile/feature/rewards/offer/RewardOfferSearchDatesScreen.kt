package chi.mobile.feature.rewards.offer

import app.action.LocalActionHandler
import actions.Action
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import org.koin.core.parameter.parametersOf
import rewards.offer.ui.RewardOfferSearchDatesScreen as RewardOfferSearchDatesContent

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
                        // Seeded with the offer's calendar constraints and the current dates, so the
                        // selection starts from the dates already chosen.
                        parametersOf(state.searchForm.configuration.calendarConstraints, state.searchForm.dates.value)
                    }

                // Hands the chosen dates back to the offer and leaves this screen
                RewardOfferSearchDatesContent(childModel) {
                    // Written before Back, so the offer already holds the new dates when this
                    // screen leaves.
                    state.searchForm.setDates(childModel.searchParams)
                    actionHandler.handleAction(Action.BackAction)
                }
            }
        }
    }
}
