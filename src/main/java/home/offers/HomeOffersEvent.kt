package home.offers

import ui.displaytext.DisplayText

/**
 * One-off events of the home offers section: a loading dialog while the points storefront token
 * is looked up, its dismissal, and the action to run afterwards.
 */
sealed interface HomeOffersEvent {

    data class ShowDialog(val text: DisplayText = DisplayText.loading()) : HomeOffersEvent

    data object Dismiss : HomeOffersEvent

    data class Action(val action: actions.Action) : HomeOffersEvent

    companion object {
        /** Shows the loading dialog. */
        fun Loading(): HomeOffersEvent = ShowDialog()

        /** Ends the loading dialog. */
        val Done: HomeOffersEvent = Dismiss

        fun Navigate(action: actions.Action): HomeOffersEvent = Action(action)
    }
}
