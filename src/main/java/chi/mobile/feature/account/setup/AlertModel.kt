/*
 * Holds an alert's title, message and optional recovery action button.
 */
package chi.mobile.feature.account.setup

import ui.actionbutton.ActionButtonModel
import ui.displaytext.DisplayText

data class AlertModel(
    val title: DisplayText,
    val message: DisplayText,
    val recovery: ActionButtonModel?
)
