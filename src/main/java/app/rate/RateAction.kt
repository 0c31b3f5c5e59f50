package app.rate

/**
 * What the rate picker asks of its screen model.
 */
sealed interface RateAction {
    /** A client file code typed into the add input, to be looked up. */
    data class TextAction(val text: String) : RateAction

    /** Asks to drop the applied client file and go back to the standard rates. */
    data object ClearAction : RateAction
}
