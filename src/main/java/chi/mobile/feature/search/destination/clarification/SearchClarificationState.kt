package chi.mobile.feature.search.destination.clarification

import ui.displaytext.DisplayText
import app.places.Poi

/**
 * Sealed interface that represents the UI state of the search clarification screen.
 *
 * @see [ActualSearchClarificationScreenModel]
 * @see [SearchClarificationViewModel]
 */
sealed interface SearchClarificationState {
  /** Initial state before the results are loaded. */
  data object Init : SearchClarificationState
  /** Results are ready; carries the prompt message and the list of candidate destinations. */
  data class Ready(
    val prompt: DisplayText = DisplayText.noneText(),
    val destinations: List<Poi> = emptyList(),
  ) : SearchClarificationState
}
