/*
 * Shows the favorites section, choosing between the empty card and the loaded card from the view
 * model's state. It draws nothing until that state has left Init. Both cards share the same click
 * behaviour: an optional analytics event, then opening the ClearSearch app screen.
 */
package rewards.favorites.ui

import app.action.LocalActionHandler
import analytics.AnalyticsTracker
import chi.mobile.feature.favorites.ui.FavoritesEmpty
import analytics3.LocalAnalytics
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import favorites2.FavoritesState
import favorites2.FavoritesViewModel
import app.model.ClearSearch
import app.design.modifier.horizontalScreenPadding
import org.koin.compose.koinInject

/**
 * The view model and tracker are injected by default. When analytics is null, a click only
 * navigates.
 */
@Composable
fun FavoritesSection(
    viewModel: FavoritesViewModel = koinInject(),
    analytics: AnalyticsTracker? = LocalAnalytics.current,
) {
    // The click lambdas use this handler, so it is read once during composition.
    val actionHandler = LocalActionHandler.current

    /* -------------------------------------------------------------
     * Collect state
     * ------------------------------------------------------------- */
    val state by viewModel.state.collectAsState()

    // Returning here skips the padded Column entirely. Without it, Init would leave an empty,
    // spaced section on screen, since the when branch for Init draws nothing.
    if (state is FavoritesState.Init) return // not loaded yet

    /* -------------------------------------------------------------
     * Section layout
     * ------------------------------------------------------------- */
    Column(
        modifier = Modifier
            .horizontalScreenPadding(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {


            /* ----------------- Content ----------------- */
            when (val s = state) {
                is FavoritesState.Init -> {}

                is FavoritesState.Empty -> FavoritesEmpty(
                    onClick = {
                        analytics?.trackEvent("BookYourFavoritesBtn")
                        actionHandler.handleOpenAppScreen(ClearSearch)
                    },
                )

                is FavoritesState.Ready -> FavoritesLoaded(
                    onClick = {
                        analytics?.trackEvent("BookYourFavoritesBtn")
                        actionHandler.handleOpenAppScreen(ClearSearch)
                    },
                    thumbnailImages = s.thumbnailImages,
                    totalFavorites = s.totalFavorites,
                )
            }


    }



}
