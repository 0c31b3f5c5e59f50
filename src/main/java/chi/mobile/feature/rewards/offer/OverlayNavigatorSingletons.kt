package chi.mobile.feature.rewards.offer

import actions.Action
import androidx.compose.runtime.Composable
import app.action.ActionHandlerHost
import app.action.rememberActionHandler
import navigation.ModifyScreenPreview

object OverlayNavigatorSingletons {
    /**
     * Every holder gets the same ModifyScreenPreview.Preview content. The overlay is drawn outside
     * the flow's action handler, so its back action is taken here: it goes back one screen inside
     * the overlay, or closes the overlay.
     */
    val overlayContent: @Composable (RewardOfferScreenHolder) -> Unit = { OverlayNavigatorPreviewContent(it) }

    @Composable
    private fun OverlayNavigatorPreviewContent(it: RewardOfferScreenHolder) {
        val handler = rememberActionHandler(fallback = null, navigating = { action ->
            if (action is Action.BackAction && !it.pop()) it.dismiss()
            action is Action.BackAction
        })
        ActionHandlerHost(handler) { ModifyScreenPreview.Preview() }
    }
}
