/*
 * Bundles the tag, icon, title, body text and action button that together describe one reward
 * entry.
 */
package chi.mobile.feature.rewards.base

import ui.actionbutton.ActionButtonModel
import ui.displaytext.DisplayText
import dev.icerock.moko.resources.ImageResource as Icon

data class RewardItem(
    val tag: DisplayText,
    val icon: Icon,
    val title: DisplayText,
    val body: DisplayText,
    val button: ActionButtonModel,
)
