/*
 * Closed set of one-off UI events: showing terms of use, reporting a created reservation with its
 * identifiers, and showing or hiding a dialog.
 */
package booking.action

import chi.mobile.design.ButtonState
import ui.displaytext.DisplayText

sealed interface UiEvent {

    data object ShowTermsOfUse : UiEvent

    data class ReservationCreated(
        val contextId: String,
        val ratePlanCode: String,
        val guestLastName: String,
        val confirmationId: String,
        val enrollInCp: Boolean,
    ) : UiEvent

    data class ShowDialog(
        val title: DisplayText,
        val message: DisplayText,
        val confirmButtonState: ButtonState,
        val dismissButtonState: ButtonState? = null,
    ) : UiEvent

    /**
     * navigateBack is a nullable Boolean that defaults to false, so consumers must handle three
     * values.
     */
    data class HideDialog(val navigateBack: Boolean? = false) : UiEvent
}
