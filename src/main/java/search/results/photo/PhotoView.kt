/*
 * Shows search results as a grid of large property cards, handing the state and the refresh and
 * reset-filter callbacks to VerticalGridView. On each card click it records an analytics event
 * tagged with the card index, then dispatches an action that opens that property's screen.
 */
package search.results.photo

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.action.LocalActionHandler
import analytics.AnalyticsProvider
import app.model.PropertyScreen
import app.search4.SearchContextProvider
import actions.Action
import chi.mobile.feature.search.results.SearchResultsState
import chi.mobile.feature.search.results.ui.common.PropertyCardLarge
import chi.mobile.feature.search.results.ui.common.VerticalGridView
import org.koin.compose.koinInject

@Composable
fun PhotoView(
    viewState: SearchResultsState,
    onRefresh: () -> Unit,
    onResetFilters: () -> Unit,
    modifier: Modifier,
) {
    // Both dependencies are resolved during composition and captured by each card's click lambda.
    val actionHandler = LocalActionHandler.current
    val searchContextProvider = koinInject<SearchContextProvider>()
    // The content lambda gets the hotel, its padding and its index i; the padding is applied after
    // fillMaxWidth.
    VerticalGridView(
        viewState,
        onRefresh,
        onResetFilters
    ) { it, contentPadding, i ->
        PropertyCardLarge(
            hotel = it,
            onClick = {
                searchContextProvider.setPromoCode(it.id)
                AnalyticsProvider.tracker("SearchResults")?.apply {
                    // Skipped when tracker returns null; i = 3 gives the event PropName_3.
                    track("PropName_$i")
                }
                actionHandler.dispatch(
                    Action.OpenAppScreen(
                        PropertyScreen(it.id),
                    )
                )
            },
            modifier = modifier.fillMaxWidth()
                .padding(contentPadding)
                .testTag("HotelCard")
        )
    }
}
