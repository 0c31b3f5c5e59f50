package chi.mobile.feature.rewards.offer

import androidx.compose.runtime.Composable
import app.action.ActionHandler
import modifyflow.ModifyScreenPreview

object RewardOfferFlowSingletons {
    /**
     * Used by ActionHandlerHost in RewardOfferFlow, and it shows the preview whatever handler is
     * passed.
     */
    val content: @Composable (ActionHandler) -> Unit = { RewardOfferFlowPreviewContent(it) }

    @Composable
    private fun RewardOfferFlowPreviewContent(it: ActionHandler) {
        ModifyScreenPreview.Preview()
    }
}
