/*
 * Renders the home offers section by switching on the view model's offers state. It also shows a
 * blocking loading dialog that one-shot events control. Each new value from the collected state
 * flows recomposes the matching branch. Events pass through HomeOffersEventCollector, which either
 * writes the local dialog state or forwards actions to the ambient action handler.
 */
package home.offers.ui

import app.action.LocalActionHandler
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import chi.mobile.design.ChoiceLoadingDialog
import org.koin.compose.koinInject
import home.offers.HomeOffersEvent
import home.offers.HomeOffersViewModel
import home.offers.OffersViewState
import app.ui.theme.white as White

@Composable
fun HomeOffers(
    viewModel: HomeOffersViewModel = koinInject(),
    modifier: Modifier = Modifier,
) {
    val actionHandler = LocalActionHandler.current
    val offersState by viewModel.offersState.collectAsState()
    val promptState by viewModel.bannersState.collectAsState()
    // Only the event collector below sets or clears this; user input never does.
    var dialog by remember { mutableStateOf<HomeOffersEvent.ShowDialog?>(null) }

    // Hidden, Error and Empty add 16dp horizontal padding to the caller's modifier, while Loading
    // and Loaded receive it unchanged.
    when (val state = offersState) {
        is OffersViewState.Hidden -> {
            HomeOffersPromptShow(
                onShowClick = viewModel::refreshOffers,
                modifier = modifier.padding(horizontal = 16.dp),
            )
        }
        is OffersViewState.Loading -> {
            HomeOffersLoading(modifier)
        }
        is OffersViewState.Error -> {
            HomeOffersLoadingError(
                onTryAgainClick = viewModel::refreshOffers,
                onDismissClick = viewModel::dismissOffers,
                modifier = modifier.padding(horizontal = 16.dp),
            )
        }
        is OffersViewState.Empty -> {
            HomeOffersEmpty(modifier.padding(horizontal = 16.dp))
        }
        is OffersViewState.Loaded -> {
            // The banners flow is used only in this branch, as featuredOffer.
            HomeOffersLoaded(
                offers = state.offers,
                featuredOffer = promptState,
                modifier = modifier,
            )
        }
    }

    dialog?.let { dialogValue ->
        Dialog(onDismissRequest = {}) {
            ChoiceLoadingDialog(
                text = dialogValue.text,
                contentColor = Color.Black,
                containerColor = White,
            )
        }
    }

    // Because the key is Unit, collection starts once on entering composition and does not restart
    // on recomposition.
    LaunchedEffect(Unit) {
        viewModel.events.collect(
            HomeOffersEventCollector(
                actionHandler = actionHandler,
                setDialog = { dialog = it },
            ),
        )
    }
}
