/*
 * Keeps composable lambdas in object properties, so each is built once and the same instance is
 * reused on every access. The two menu lambdas hand a NotificationsScreen spec and a private slot
 * to ModifyScreenPreviewWithFlowStateBackground, and each slot renders ModifyScreenPreview without
 * reading the ModifyFlowState it is given. rowPreview stands alone as a row of a label and an
 * icon.
 */
package app.notifications

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.e0_2
import androidx.compose.material3.Icon
import androidx.compose.material3.vc_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.e_2
import chi.mobile.design.ThemeTokens
import chi.mobile.feature.notifications.NotificationsScreen
import chi.mobile.feature.notifications.NotificationsTypography
import preview.ModifyFlowState
import preview.ModifyScreenPreview
import preview.ModifyScreenPreviewWithFlowStateBackground
import resources.painterResource
import app.ui.text2.Text
import ia.ChoiceTheme

internal object ComposableSingletonsNotificationsBadge {
    /**
     * badgeSlot is declared below, but it is read only when this lambda runs, after the object has
     * finished initializing, so it is not null here.
     */
    val menuContent: @Composable e0_2.(vc_2) -> Unit = {
        ModifyScreenPreviewWithFlowStateBackground(
            modifyPreviewSpec = NotificationsScreen(),
            previewContent = badgeSlot,
        )
    }

    private val badgeSlot: @Composable (ModifyFlowState) -> Unit = {
        ModifyScreenPreview()
    }

    val rowPreview: @Composable () -> Unit = {
        Row(
            horizontalArrangement = Arrangement.spacedBy(ChoiceTheme.instance.getSpacing().itemSpacing()),
            verticalAlignment = e_2.a.i(),
        ) {
            Text(
                text = NotificationsTypography.instance.getLabelStyle(),
            )
            // A null contentDescription leaves the icon without an accessibility label.
            Icon(
                painter = painterResource(ThemeTokens.instance.badgeIcon()),
                contentDescription = null,
            )
        }
    }

    /**
     * Same body as badgeSlot, so both menus render the same preview whatever ModifyFlowState is
     * passed.
     */
    private val badgeDetailSlot: @Composable (ModifyFlowState) -> Unit = {
        ModifyScreenPreview()
    }

    val menuItemContent: @Composable e0_2.(vc_2) -> Unit = {
        ModifyScreenPreviewWithFlowStateBackground(
            modifyPreviewSpec = NotificationsScreen(),
            previewContent = badgeDetailSlot,
        )
    }
}
