/*
 * Actions on search results: apply a new filter spec, or close the filter dialog.
 */
package chi.mobile.feature.search.results

import chi.mobile.feature.search.filter.main.FilterSpec

internal sealed interface SearchResultsAction {
    data class SetSearchFilters(val newFilterSpec: FilterSpec) : SearchResultsAction
    data class CloseFilterDialog(val saveFilters: Boolean) : SearchResultsAction
}
