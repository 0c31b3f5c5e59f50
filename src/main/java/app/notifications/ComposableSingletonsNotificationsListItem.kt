/*
 * Stores three composable lambdas once as object properties: a Text built from the footnote style
 * value, a leading list icon drawn from ThemeTokens, and a menu that passes a NotificationsScreen
 * spec and listItemDetail to ModifyScreenPreviewWithFlowStateBackground.
 */
package app.notifications

import androidx.compose.foundation.layout.e0_2
import androidx.compose.foundation.layout.p3_2
import androidx.compose.material3.vc_2
import androidx.compose.runtime.Composable
import chi.mobile.design.ChoiceListItemDefaults
import chi.mobile.design.ThemeTokens
import chi.mobile.feature.notifications.NotificationsScreen
import chi.mobile.feature.notifications.NotificationsTypography
import preview.ModifyFlowState
import preview.ModifyScreenPreview
import preview.ModifyScreenPreviewWithFlowStateBackground
import app.ui.text2.Text

internal object ComposableSingletonsNotificationsListItem {
    val listRowPreview: @Composable () -> Unit = {
        Text(
            text = NotificationsTypography.instance.getFootnoteStyle(),
        )
    }

    val listItemSlot: @Composable p3_2.() -> Unit = {
        ChoiceListItemDefaults.LeadingIcon2(
            bitmap = ThemeTokens.instance.listItemIcon(),
        )
    }

    /**
     * Ignores the ModifyFlowState it receives, so the same ModifyScreenPreview is shown for every
     * state.
     */
    private val listItemDetail: @Composable (ModifyFlowState) -> Unit = {
        ModifyScreenPreview()
    }

    /**
     * listItemDetail is read when this lambda runs, not when it is created, so the order of
     * declaration does not matter.
     */
    val listMenuContent: @Composable e0_2.(vc_2) -> Unit = {
        ModifyScreenPreviewWithFlowStateBackground(
            modifyPreviewSpec = NotificationsScreen(),
            previewContent = listItemDetail,
        )
    }
}
