/*
 * Screen state: either loading, or a form with display texts for the room and its occupancy limit,
 * optional messages and an alert, plus the form's state.
 */
package peltanor.vm

import chi.feature.checkout.peltanor.ui.PeltaNorFormState
import ui.displaytext.DisplayText

sealed interface ViewState {

    object Loading : ViewState

    data class Form(
        val roomDescription: DisplayText,
        val maxOccupancy: DisplayText,
        val message1: DisplayText?,
        val message2: DisplayText?,
        val alert: DisplayText?,
        val formState: PeltaNorFormState,
    ) : ViewState
}
