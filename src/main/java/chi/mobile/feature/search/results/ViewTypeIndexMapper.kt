/*
 * Maps a route's view type to the screen's tab index: photo 0, list 1, map 2.
 */
package chi.mobile.feature.search.results

import app.model.SearchResultsScreen

internal object ViewTypeIndexMapper {
    internal fun toIndex(viewType: SearchResultsScreen.ViewType): Int = when (viewType) {
        SearchResultsScreen.ViewType.Photo -> 0
        SearchResultsScreen.ViewType.List -> 1
        SearchResultsScreen.ViewType.Map -> 2
    }
}
