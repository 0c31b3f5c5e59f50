package app.feature.feedback

import ui.actionbutton.ActionButtonModel
import ui.displaytext.DisplayText

/**
 * The loading dialog of a ShowLoading effect: its message, shown until a Close effect.
 */
internal data class DialogState(
    val message: DisplayText,
)

/**
 * The alert of a ShowDialog effect. Dismiss button is optional, and onDismissRequest defaults to
 * doing nothing.
 */
internal data class BannerState(
    val title: DisplayText,
    val message: DisplayText,
    val confirmButton: ActionButtonModel,
    val dismissButton: ActionButtonModel? = null,
    val onDismissRequest: () -> Unit = {},
)
