package contract

/**
 * Actions of the condensed room sheet.
 */
sealed interface UiAction {
    /** The guest confirmed [room] (its room code) on the sheet. */
    data class Confirm(val room: String) : UiAction
}
