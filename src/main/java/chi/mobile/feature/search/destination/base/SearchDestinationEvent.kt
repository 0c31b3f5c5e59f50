/*
 * Defines the one-shot signals the view model emits on its events flow: show a dialog with a
 * dismiss button, show or hide loading, or report a chosen destination.
 */
package chi.mobile.feature.search.destination.base

import ui.displaytext.DisplayText
import search.shared.model.SearchDestination

sealed interface SearchDestinationEvent {

    data class ShowDialog(
        val title: DisplayText,
        val message: DisplayText,
        val dismissButtonText: DisplayText,
    ) : SearchDestinationEvent

    /**
     * Without a message argument, this falls back to DisplayText.defaultText().
     */
    data class ShowLoading(
        val message: DisplayText = DisplayText.defaultText(),
    ) : SearchDestinationEvent

    data object HideLoading : SearchDestinationEvent

    data class DestinationSelected(
        val destination: SearchDestination,
    ) : SearchDestinationEvent
}
