package valdetix.state

/**
 * FetchRates is the default action of ValdeTixButtonState.
 */
sealed interface ValdeTixAction {
    data object FetchRates : ValdeTixAction
    data object ActionButtonClicked : ValdeTixAction
}
