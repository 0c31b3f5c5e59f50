/*
 * Shows the recently viewed hotels section. It gets its view model from Koin, collects the model's
 * state, and picks one of three composables for it. Loading and Empty get full width with 16dp
 * side padding. The loaded row only gets full width here, because it pads its own scrolling
 * content. The empty card's button calls retryLoad with the action handler from the composition
 * local. Hotel taps go straight to the caller's onHotelClick.
 */
package home.choice.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.action.ActionHandler
import app.action.LocalActionHandler
import app.hotels.recentlyviewed.RecentlyViewedHotelsViewModel
import app.hotels.recentlyviewed.RecentlyViewedState
import app.model.SearchScreen
import org.koin.compose.koinInject

@Composable
fun RecentlyViewedHotels(
    onHotelClick: (Int, String) -> Unit,
    modifier: Modifier = Modifier,
) {
    val actionHandler = LocalActionHandler.current
    val viewModel =
        koinInject<RecentlyViewedHotelsViewModel>()
    // Loading is the initial value, so the spinner shows on the first frame until the flow emits.
    val state by viewModel.state.collectAsState(RecentlyViewedState.Loading)

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A delegated property cannot be smart cast, so binding it to currentState is what lets
        // the Loaded branch read hotels.
        when (val currentState = state) {
            is RecentlyViewedState.Loading ->
                RecentlyViewedHotelsLoading(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                )

            is RecentlyViewedState.Empty ->
                RecentlyViewedHotelsEmpty(
                    onActionClick = { retryLoad(actionHandler) },
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                )

            is RecentlyViewedState.Loaded ->
                RecentlyViewedHotelsLoaded(
                    hotels = currentState.hotels,
                    onItemClick = onHotelClick,
                    modifier = Modifier.fillMaxWidth(),
                )
        }
    }
}

/**
 * Opens a new SearchScreen through the handler rather than reloading this list.
 */
private fun retryLoad(actionHandler: ActionHandler) {
    actionHandler.handleOpenAppScreen(SearchScreen())
}
