/*
 * Shows the recently viewed hotels as a scrolling grid inside a scaffold with a title and a cancel
 * action, and picks the number of columns from the available width. The hotel list comes in as a
 * parameter and is only displayed here. Each card callback sends an action to the screen model
 * from a coroutine launched on a scope tied to this composition. This keeps the callbacks
 * synchronous while handleAction may suspend.
 */
package chi.mobile.feature.search.recentlyviewed.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import chi.mobile.design.ChoiceCancelAction
import chi.mobile.feature.search.recentlyviewed.R
import chi.mobile.feature.search.recentlyviewed.RecentlyViewedHotel
import chi.mobile.feature.search.recentlyviewed.RecentlyViewedHotelsScreenModel
import chi.mobile.feature.search.recentlyviewed.RecentlyViewedAction.ClearHistoryEvent
import chi.mobile.feature.search.recentlyviewed.RecentlyViewedAction.OpenHotelEvent
import chi.mobile.feature.search.recentlyviewed.RecentlyViewedAction.RemoveHotelEvent
import kotlinx.coroutines.launch
import displaytext.toDisplayText
import choice.scaffold.ChoiceBasicScaffold
import theme.AppTheme

@Composable
fun RecentlyViewedHotelsScreen(
    model: RecentlyViewedHotelsScreenModel,
    hotels: List<RecentlyViewedHotel>,
    onCancel: () -> Unit,
) {
    // Coroutines launched from this scope are cancelled when the screen leaves composition, so a
    // pending handleAction call does not outlive the screen.
    val scope = rememberCoroutineScope()
    // The grid state is remembered so the scroll position survives recomposition, for example when
    // the hotel list or the column count changes.
    val gridState = rememberLazyGridState()

    ChoiceBasicScaffold(
        containerColor = AppTheme.colors.palette.background,
        title = { stringResource(R.string.recently_viewed_hotels_title).toDisplayText() },
        navigationIcon = {
            ChoiceCancelAction(onClick = { onCancel() })
        },
    ) {
        // BoxWithConstraints exposes maxWidth for the scaffold content, and only that width
        // decides the column count below.
        BoxWithConstraints {
            // More columns on wider screens
            val columnCount = when {
                // For example, an 800dp area is below 1080dp but at least 720dp, so it gets 2
                // columns; 1200dp gets 3 and 400dp gets 1.
                maxWidth >= 1080.dp -> 3
                maxWidth >= 720.dp -> 2
                else -> 1
            }
            // The same gutter is added as padding inside each card and subtracted as grid spacing,
            // so both uses must stay equal to keep the cards aligned.
            val horizontalPadding = AppTheme.spacing.gutter
            Column {
                LazyVerticalGrid(
                    columns = GridCells.Fixed(columnCount),
                    modifier = Modifier.navigationBarsPadding(),
                    state = gridState,
                    contentPadding = PaddingValues(vertical = AppTheme.spacing.listPadding),
                    verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.itemGap * 2),
                    // Negative spacing offsets the horizontal padding each card applies itself
                    horizontalArrangement = Arrangement.spacedBy(-horizontalPadding),
                ) {
                    // With a null key, items are identified by their position, and every item
                    // shares one content type.
                    items(hotels, key = null, contentType = { null }) { hotel ->
                        RecentlyViewedHotelCard(
                            hotel = hotel,
                            modifier = Modifier.fillMaxWidth().padding(horizontal = horizontalPadding),
                            onClick = { hotelCode ->
                                scope.launch {
                                    // Each tap launches its own coroutine with the hotel code the
                                    // card passes, so repeated taps can dispatch several actions
                                    // at the same time.
                                    model.handleAction(OpenHotelEvent(hotelCode))
                                }
                            },
                            onShowSignIn = {
                                scope.launch {
                                    model.handleAction(ClearHistoryEvent)
                                }
                            },
                            onViewAllPhotos = { hotelCode ->
                                scope.launch {
                                    model.handleAction(RemoveHotelEvent(hotelCode))
                                }
                            },
                        )
                    }
                }
            }
        }
    }
}
