/*
 * Gets FavoriteHotelsViewModel from Koin and collects its state. Error passes the view model's
 * refresh to the retry button, and Loaded passes hotels and totalCount to FavoriteHotelList with
 * the caller's click callback. Empty routes its action through navigateOnFavoriteClick, which
 * picks the target screen from the current user's sign-in state. Both navigation routes go through
 * the action handler read from the composition local.
 */
package favorite.hotels.ui

import actions.Action
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.action.ActionHandler
import app.action.LocalActionHandler
import app.home.favorite.FavoriteHotelsViewModel
import app.home.favorite.HotelsViewState
import app.model.ClearSearch
import app.model.LocationFix
import chi.mobile.ui.user.LocalUser
import chi.mobile.ui.user.User
import org.koin.compose.koinInject

/**
 * Orchestrates the favorites view-state flow, selecting between loading, error, empty and loaded UI
 */
@Composable
fun FavoriteHotels(onHotelClick: (Int, String) -> Unit, modifier: Modifier = Modifier) {
    // Read here so the Empty branch lambda can capture it for navigation.
    val actionHandler = LocalActionHandler.current
    // The same instance supplies both the collected state and refresh, so a retry acts on the flow
    // shown here.
    val viewModel = koinInject<FavoriteHotelsViewModel>()
    // The initial Loading value shows the loading UI until the flow emits its first state.
    val viewState by viewModel.state.collectAsState(initial = HotelsViewState.Loading)

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top
    ) {
        // Binding the value to state lets the Loaded branch read hotels and totalCount through a
        // smart cast.
        when (val state = viewState) {
            is HotelsViewState.Loading -> FavoriteHotelsLoading(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
            )

            is HotelsViewState.Error -> FavoriteHotelsLoadingError(
                onTryAgainClick = viewModel::refresh,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
            )

            is HotelsViewState.Empty -> {
                // The User is read only in the Empty branch, and the click lambda uses the value
                // from the latest composition.
                val otherCard = LocalUser.current
                FavoriteHotelsEmpty(
                    onActionClick = { navigateOnFavoriteClick(otherCard, actionHandler) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                )
            }

            is HotelsViewState.Loaded -> FavoriteHotelList(
                hotels = state.hotels,
                hotelsCount = state.totalCount,
                onItemClick = onHotelClick,
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}

/**
 * Opens ClearSearch when the card is filled, otherwise dispatches opening the LocationFix screen
 */
private fun navigateOnFavoriteClick(
    otherCard: User,
    actionHandler: ActionHandler,
) {
    // Signed-in users go through handleOpenAppScreen, while others go through dispatch with an
    // Action.OpenAppScreen wrapper, so the two routes use different handler entry points.
    if (otherCard.isSignedIn) {
        actionHandler.handleOpenAppScreen(ClearSearch)
    } else {
        actionHandler.dispatch(Action.OpenAppScreen(LocationFix))
    }
}
