/*
 * One-shot screen effects. Loading and dialogs each come as a show and hide pair, alongside
 * navigation to a route and adding a pending room. Data objects carry no payload, while data
 * classes carry what the effect needs, such as an optional loading message.
 */
package valdetix.state

import app.model.NavRoute
import chi.mobile.design.ButtonState
import chi.mobile.model.PendingRoom2
import ui.displaytext.DisplayText

/**
 * One-shot effects, kept apart from ValdeTixUiState.
 */
sealed interface ValdeTixEvent {
    data object HideLoading : ValdeTixEvent

    data class ShowLoading(
        val message: DisplayText = DisplayText.empty(),
    ) : ValdeTixEvent

    data class NavigationEvent(
        val appScreen: NavRoute,
    ) : ValdeTixEvent

    data object HideDialog : ValdeTixEvent

    data class ShowDialog(
        val title: DisplayText,
        val message: DisplayText,
        val confirmButtonState: ButtonState,
    ) : ValdeTixEvent

    data class AddRoom(
        val pendingRoom: PendingRoom2,
    ) : ValdeTixEvent
}
