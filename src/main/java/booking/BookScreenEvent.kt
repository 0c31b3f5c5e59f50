package booking

import ui.actionbutton.ActionButtonModel
import ui.displaytext.DisplayText

/** One-off events of the book screen. */
sealed interface BookScreenEvent {
    /** Work started that the screen shows progress for. */
    data object Loading : BookScreenEvent

    /** No location could be had; the screen goes on without one. */
    data object Unavailable : BookScreenEvent

    /** The location fix is stored in the search criteria. */
    data object Completed : BookScreenEvent

    /** A dialog asking for the location permission or setting, with its two actions. */
    data class PermissionRequired(
        val title: DisplayText,
        val message: DisplayText,
        val primaryAction: ActionButtonModel,
        val secondaryAction: ActionButtonModel,
    ) : BookScreenEvent
}
