/*
 * Screen state whose defaults are a null query and an empty suggestion list.
 */
package chi.mobile.feature.search.destination.base

data class ViewState(
    val query: String? = null,
    val suggestions: List<SearchResult> = listOf(),
)
