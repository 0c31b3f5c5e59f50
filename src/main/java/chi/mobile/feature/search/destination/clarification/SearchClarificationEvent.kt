package chi.mobile.feature.search.destination.clarification

import ui.displaytext.DisplayText
import search.shared.model.SearchDestination

/**
 * Sealed interface describing one-time events emitted by the search clarification view model.
 *
 * @see SearchClarificationViewModel
 */
sealed interface SearchClarificationEvent {
  /** A destination was selected; carries the resolved [SearchDestination]. */
  data class DestinationSelected(val destination: SearchDestination) : SearchClarificationEvent

  /** Resolving the selected point of interest failed; carries the error dialog content. */
  data class ShowDialog(
    val title: DisplayText,
    val message: DisplayText,
    val dismissButtonText: DisplayText,
  ) : SearchClarificationEvent

  /** Asks to show a loading indicator with an optional message. */
  data class ShowLoading(
    val message: DisplayText = DisplayText.noneText(),
  ) : SearchClarificationEvent

  /** Asks to hide the loading indicator. */
  data object HideLoading : SearchClarificationEvent
}
