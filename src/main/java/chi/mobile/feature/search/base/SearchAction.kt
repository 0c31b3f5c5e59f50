/*
 * Actions for running a search or rerunning a recent one.
 */
package chi.mobile.feature.search.base

sealed interface SearchAction {
    data class ExecuteSearch(val isDefaultSearch: Boolean) : SearchAction
    data class ExecuteRecentSearch(val index: Int) : SearchAction

}
