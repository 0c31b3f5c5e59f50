/*
 * Renders the favorites screen from a screen model provided by Koin. The model's state flow picks
 * which body to draw, and its event flow triggers snackbars. Navigation and sign-in requests go to
 * the action handler taken from the composition local. A local expand/collapse flag is shown in
 * the top bar, passed into the success list and reset through that list's callback.
 */
package chi.mobile.feature.favorites.ui

import app.action.LocalActionHandler
import actions.Action
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import chi.mobile.design.ChoiceButtonDefaults
import chi.mobile.design.ChoiceLoadingDialog
import chi.mobile.design.ChoiceTertiaryButton
import favorites.contract.FavoritesListEvent
import favorites.contract.FavoritesListModel
import favorites.contract.FavoritesListState
import app.ui.text2.Text as ChoiceText
import choice.scaffold.ChoiceBasicScaffold
import strings.FavoritesStrings
import ui.displaytext.DisplayText

class FavoritesScreen : Screen {

    @Composable
    override fun Content() {
        // koinScreenModel ties the model to this screen, so the same instance serves every
        // recomposition and every lambda below.
        val screenModel = koinScreenModel<FavoritesListModel>()
        val state by screenModel.state.collectAsState()
        val actionHandler = LocalActionHandler.current
        val snackbarHostState = remember { SnackbarHostState() }
        // Held with remember rather than in the screen model, so the toggle starts false whenever
        // this content enters composition again.
        var expanded by remember { mutableStateOf(false) }

        // Shows a snackbar for every event emitted by the screen model.
        LaunchedEffect(Unit) {
            // The Unit key starts one collector per entry into composition; showSnackbar suspends,
            // so the next event is handled only after the current snackbar is dismissed or times
            // out.
            screenModel.events.collect { event ->
                when (event) {
                    FavoritesListEvent.RemoveFailed -> snackbarHostState.showSnackbar(
                        message = FavoritesStrings.snackbarMessage.toString(),
                        duration = SnackbarDuration.Short,
                    )
                }
            }
        }

        ChoiceBasicScaffold(
            title = { DisplayText.resource(FavoritesStrings.title) },
            actions = {
                if (state is FavoritesListState.Success) {
                    // The toggle is offered only in the Success state, the only body that reads
                    // expanded.
                    ChoiceTertiaryButton(onClick = { expanded = !expanded }) {
                        ChoiceText(
                            if (expanded) DisplayText.resource(FavoritesStrings.collapse)
                            else DisplayText.resource(FavoritesStrings.expand),
                        )
                    }
                }
            },
            snackbarHost = {
                SnackbarHost(snackbarHostState) { data -> Snackbar(data) }
            },
            content = {
                Box(modifier = Modifier.fillMaxSize()) {
                    // Copying the delegated state into a local val allows the smart cast that
                    // exposes hotels in the Success branch.
                    when (val current = state) {
                        FavoritesListState.Empty -> FavoritesEmpty { screen ->
                            actionHandler.handleOpenAppScreen(screen)
                        }

                        // The Error state reuses the guest empty-state text, and its button asks
                        // the action handler to sign in.
                        FavoritesListState.Error -> FavoritesEmptyState(
                            DisplayText.resource(FavoritesStrings.emptyForGuest),
                            ChoiceButtonDefaults.buttonColors(),
                        ) {
                            actionHandler.handleAction(Action.SignIn)
                        }

                        // Loading draws nothing in the body; the dialog at the end of Content
                        // covers this state.
                        FavoritesListState.Loading -> Unit

                        FavoritesListState.SignedOut -> NotLoggedIn { screen ->
                            actionHandler.handleOpenAppScreen(screen)
                        }

                        is FavoritesListState.Success -> Favorites(
                            screenModel,
                            current.hotels,
                            expanded,
                        ) {
                            // The list calls this to collapse itself, which also switches the top
                            // bar button back to the expand label.
                            expanded = false
                        }
                    }
                }
            },
        )

        // Sits outside the scaffold and is shown for exactly the state whose branch above renders
        // nothing.
        if (state is FavoritesListState.Loading) {
            ChoiceLoadingDialog()
        }
    }
}
