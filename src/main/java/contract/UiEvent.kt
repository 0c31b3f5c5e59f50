package contract

import chi.mobile.model.PendingRoom2

/**
 * One-off events of the condensed room sheet.
 */
sealed interface UiEvent {
    /** Opens the guest form for [room]. */
    data class ShowGuestForm(val room: PendingRoom2) : UiEvent

    /** Goes on to the extra-bed step for [room] (its room code). */
    data class Navigate(val room: String) : UiEvent
}
