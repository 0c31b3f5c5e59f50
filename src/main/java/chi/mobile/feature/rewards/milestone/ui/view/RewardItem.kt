/*
 * Immutable data holder for one reward entry: tag, icon, title, body text and action button model.
 */
package chi.mobile.feature.rewards.milestone.ui.view

import ui.actionbutton.ActionButtonModel
import ui.displaytext.DisplayText
import app.resources4.Icon2

data class RewardItem(
    val tag: DisplayText,
    val icon: Icon2,
    val title: DisplayText,
    val body: DisplayText,
    val button: ActionButtonModel,
)
