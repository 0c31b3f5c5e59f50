package chi.mobile.feature.rewards.offer

import androidx.compose.runtime.Composable
import navigation.ModifyScreenPreview

object OverlayNavigatorSingletons {
    /**
     * Every holder gets the same ModifyScreenPreview.Preview content.
     */
    val overlayContent: @Composable (RewardOfferScreenHolder) -> Unit = { OverlayNavigatorPreviewContent(it) }

    @Composable
    private fun OverlayNavigatorPreviewContent(it: RewardOfferScreenHolder) {
        ModifyScreenPreview.Preview()
    }
}
