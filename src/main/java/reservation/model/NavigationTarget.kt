/*
 * Defines a closed set of destinations a screen can request: an external URI, or a
 * cancel-reservation dialog described fully by its texts and buttons.
 */
package reservation.model

import ui.actionbutton.ActionButtonModel
import ui.displaytext.DisplayText

sealed interface NavigationTarget {

    data class External(val uri: String) : NavigationTarget

    data class CancelReservationDialog(
        val title: DisplayText,
        val message: DisplayText,
        val confirmButton: ActionButtonModel,
        val dismissButton: ActionButtonModel,
        val alternativeButton: ActionButtonModel
    ) : NavigationTarget
}
