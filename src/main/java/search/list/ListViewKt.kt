/*
 * Renders search results as a grid of small property cards. Tapping a card stores the hotel id as
 * the promo code, sends an analytics event carrying its position, and dispatches navigation to
 * that property's screen. The action handler comes from the composition local and the search
 * context provider from Koin.
 */
package search.list

import actions.Action
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.action.ActionHandler
import app.action.LocalActionHandler
import analytics.AnalyticsProvider
import app.hotel.summary.HotelSummary
import app.model.PropertyScreen
import app.search4.SearchContextProvider
import chi.mobile.feature.search.results.SearchResultsState
import chi.mobile.feature.search.results.ui.common.PropertyCardSmall
import chi.mobile.feature.search.results.ui.common.VerticalGridView
import org.koin.compose.koinInject

@Composable
fun ListView(
    viewState: SearchResultsState,
    onRefresh: () -> Unit,
    onResetFilters: () -> Unit
) {
    val actionHandler = LocalActionHandler.current
    val searchContextProvider = koinInject<SearchContextProvider>()

    VerticalGridView(
        viewState = viewState,
        onRefresh = onRefresh,
        onResetFilters = onResetFilters
    ) { item, innerPadding, index ->
        PropertyCardSmall(
            hotel = item,
            onClick = remember(
                searchContextProvider,
                item,
                index,
                actionHandler
            ) {
                {
                    // The click lambda is remembered per provider, item, index and handler, so a
                    // card keeps the same callback across recompositions until one of them
                    // changes.
                    onItemClick(searchContextProvider, item, index, actionHandler)
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(innerPadding)
        )
    }
}

private fun onItemClick(
    searchContextProvider: SearchContextProvider,
    item: HotelSummary,
    index: Int,
    actionHandler: ActionHandler
) {
    // The context is updated before the screen action is dispatched.
    searchContextProvider.setPromoCode(item.id)
    // If no tracker is returned, nothing is sent; the card at index 3 sends PropName_3.
    AnalyticsProvider.tracker("SearchResults")?.track("PropName_${index}")
    actionHandler.dispatch(Action.OpenAppScreen(PropertyScreen(item.id)))
}
