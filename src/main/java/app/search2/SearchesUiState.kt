/*
 * UI state for recent searches: Init before any list arrives, then Ready.
 */
package app.search2

sealed interface SearchesUiState {
    data object Init : SearchesUiState
    data class Ready(val recentSearches: List<SearchItem>) : SearchesUiState
}
