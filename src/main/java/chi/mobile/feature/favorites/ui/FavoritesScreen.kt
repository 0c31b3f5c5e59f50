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
import chi.mobile.feature.favorites.model.FavoritesEvent
import chi.mobile.feature.favorites.model.FavoritesListScreenModel
import chi.mobile.feature.favorites.model.FavoritesUiState
import app.ui.text2.Text as ChoiceText
import choice.scaffold.ChoiceBasicScaffold
import strings.FavoritesStrings
import ui.displaytext.DisplayText

class FavoritesScreen : Screen {

    @Composable
    override fun Content() {
        val screenModel = koinScreenModel<FavoritesListScreenModel>()
        val state by screenModel.state.collectAsState()
        val actionHandler = LocalActionHandler.current
        val snackbarHostState = remember { SnackbarHostState() }
        // Held only in this composition; the screen model does not know about it.
        var expanded by remember { mutableStateOf(false) }

        // Shows a snackbar for every event emitted by the screen model.
        LaunchedEffect(Unit) {
            // showSnackbar suspends until the snackbar is dismissed or times out, so events are
            // handled one after another and none overlap.
            screenModel.events.collect { event ->
                when (event) {
                    FavoritesEvent.ShowMessage -> snackbarHostState.showSnackbar(
                        message = FavoritesStrings.snackbarMessage.toString(),
                        duration = SnackbarDuration.Short,
                    )
                }
            }
        }

        ChoiceBasicScaffold(
            title = { DisplayText.from(FavoritesStrings.title) },
            actions = {
                if (state is FavoritesUiState.Content) {
                    // The toggle exists only while Content is shown, so expanded is never flipped
                    // for other states.
                    ChoiceTertiaryButton(onClick = { expanded = !expanded }) {
                        ChoiceText(
                            if (expanded) DisplayText.from(FavoritesStrings.collapse)
                            else DisplayText.from(FavoritesStrings.expand),
                        )
                    }
                }
            },
            snackbarHost = {
                SnackbarHost(snackbarHostState) { data -> Snackbar(data) }
            },
            content = {
                Box(modifier = Modifier.fillMaxSize()) {
                    // Binding state to a local lets the Content branch smart-cast; the delegated
                    // property cannot be smart-cast.
                    when (val current = state) {
                        FavoritesUiState.Empty -> FavoritesEmpty { screen ->
                            actionHandler.navigate(screen)
                        }

                        FavoritesUiState.EmptyForGuest -> FavoritesEmptyState(
                            DisplayText.from(FavoritesStrings.emptyForGuest),
                            ChoiceButtonDefaults.colors(),
                        ) {
                            actionHandler.handle(Action.SignIn)
                        }

                        // Nothing is drawn here; the loading dialog below covers this state.
                        FavoritesUiState.Loading -> Unit

                        FavoritesUiState.NotLoggedIn -> NotLoggedIn { screen ->
                            actionHandler.navigate(screen)
                        }

                        is FavoritesUiState.Content -> showFavorites(
                            screenModel,
                            current.favorites,
                            expanded,
                        ) {
                            // Lets showFavorites collapse the list by clearing expanded.
                            expanded = false
                        }
                    }
                }
            },
        )

        // Drawn after the scaffold so the dialog sits over it; the Loading branch above leaves the
        // content area empty.
        if (state is FavoritesUiState.Loading) {
            ChoiceLoadingDialog()
        }
    }
}
