/*
 * Exposes four text style entries for search results. Each is an Icon2 built once from a
 * SearchResultsTextStyleIds id when the object first loads.
 */
package chi.mobile.feature.search.results

import app.resources4.Icon2
import app.resources4.SymbolMap
import app.resources4.TypedResourceKey

internal object SearchResultsTextStyles : TypedResourceKey<Icon2> {
    private val details = SymbolMap()
    val titleStyle = Icon2(SearchResultsTextStyleIds.titleStyle)
    val bodyStyle = Icon2(SearchResultsTextStyleIds.bodyStyle)
    val labelStyle = Icon2(SearchResultsTextStyleIds.labelStyle)
    val emptyStateStyle = Icon2(SearchResultsTextStyleIds.emptyStateStyle)
}
