/*
 * viewType defaults to null, a state separate from Photo, List or Map.
 */
package app.model

data class SearchResultsScreen(val viewType: ViewType? = null) : NavRoute {

    enum class ViewType {
        Photo,
        List,
        Map,
    }
}
