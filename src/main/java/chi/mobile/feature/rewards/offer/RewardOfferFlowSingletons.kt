package chi.mobile.feature.rewards.offer

import androidx.compose.runtime.Composable
import app.action.ActionHandler
import cafe.adriel.voyager.navigator.CurrentScreen

object RewardOfferFlowSingletons {
    /**
     * Used by ActionHandlerHost in RewardOfferFlow: it shows the flow navigator's current screen,
     * whatever handler is passed.
     */
    val content: @Composable (ActionHandler) -> Unit = { RewardOfferFlowPreviewContent(it) }

    @Composable
    private fun RewardOfferFlowPreviewContent(it: ActionHandler) {
        CurrentScreen()
    }
}
