/*
 * Hosts the search feature as a navigator screen. It builds a screen model scoped to the navigator
 * and renders the shared search content, with a blocking progress dialog and an alert dialog on
 * top, each driven by mutable state. Model events are collected in a LaunchedEffect and handed to
 * a collector, which writes into those same states, the snackbar host and the navigator. A
 * destination returned from the clarification screen is applied as a filter and starts a search,
 * then is cleared so that it is handled once.
 */
package chi.mobile.feature.search.base

import app.action.LocalActionHandler
import choice.action.ui.ChoiceActionButton
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import chi.mobile.design.ChoiceAlertDialog
import chi.mobile.feature.search.destination.clarification.SearchDestinationClarificationScreen
import search.shared.model.SearchDestination
import kotlinx.coroutines.launch
import cafe.adriel.voyager.navigator.LocalNavigator
import navigation.result.navigationResult
import app.screenkey.ScreenKey
import app.model.SearchScreen.DisplayOptions
import app.model.SearchScreen.SearchConfiguration
import searchui.SearchScreen as SearchScreenContent
import app.ui.text2.displayTextSource
import app.action.ActionHandler
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import cafe.adriel.voyager.koin.koinNavigatorScreenModel
import cafe.adriel.voyager.navigator.Navigator
import dev.icerock.moko.permissions.compose.BindEffect
import dev.icerock.moko.permissions.compose.rememberPermissionsControllerFactory
import org.koin.core.parameter.parametersOf

class SearchScreen(private val configuration: SearchConfiguration, private val displayOptions: DisplayOptions?) : ScreenKey {

  @Composable
  @Suppress("CyclomaticComplexMethod", "LongMethod", "ComplexCondition")
  override fun Content() {
    val actionHandler = LocalActionHandler.current
    // requireNotNull throws IllegalArgumentException when no navigator is provided, so this screen
    // must be shown inside a Navigator.
    val cardChoice = requireNotNull(LocalNavigator.current)
    val screenModel = getSearchScreenModel(cardChoice)

    // Remembered so the same host survives recomposition; both the content and the event collector
    // use it.
    val searchRoot = remember { SnackbarHostState() }

    SearchScreenContent(screenModel, configuration, displayOptions, searchRoot)

    val showMapDialog = remember { mutableStateOf(false) }

    if (showMapDialog.value) {
      // Dismiss requests are ignored, so the spinner stays until the state passed to the event
      // handler as loading is set back to false.
      Dialog(onDismissRequest = { }, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        CircularProgressIndicator()
      }
    }

    // Null means no dialog is shown; dismissing sets it back to null.
    var showDialog = remember { mutableStateOf<SearchEffect.ShowDialog?>(null) }

    showDialog.value?.let { dialog ->
      ChoiceAlertDialog(
          onDismissRequest = { showDialog.value = null },
          confirmButton = { dialog.confirmButton?.let { button -> ChoiceActionButton(button) } },
          title = { displayTextSource(dialog.title) },
          text = { displayTextSource(dialog.message) },
          dismissButton = { dialog.dismissButton?.let { button -> ChoiceActionButton(button) } },
      )
    }

    val scope = rememberCoroutineScope()

    // Remembered so its key stays stable across recompositions, because that key is used both to
    // read the navigation result and by the event collector.
    val destinationSearchResult = remember { SearchDestinationClarificationScreen() }

    // Apply the destination picked on the clarification screen, then consume the result
    cardChoice.navigationResult.getResult<SearchDestination>(destinationSearchResult.key).value?.let { destination ->
      screenModel.setFilter(destination)
      scope.launch {
        // The search runs in the remembered scope, so it is cancelled when this screen leaves
        // composition.
        screenModel.performAction(SearchAction.ExecuteSearch(false))
      }
      // Without clearing, every recomposition would reapply the filter and start another search.
      cardChoice.navigationResult.clearResult(destinationSearchResult.key)
    }

    SearchEventHandler(
        screenModel,
        showMapDialog,
        showDialog,
        searchRoot,
        cardChoice,
        destinationSearchResult,
        actionHandler,
        configuration,
    )
  }

}

@Composable
fun SearchEventHandler(
    model: SearchScreenModel,
    loading: MutableState<Boolean>,
    dialog: MutableState<SearchEffect.ShowDialog?>,
    snackbarHostState: SnackbarHostState,
    navigator: Navigator,
    searchClarificationScreen: SearchDestinationClarificationScreen,
    actionHandler: ActionHandler,
    configuration: SearchConfiguration
) {
    // Keyed on the model, so collection restarts only when the model instance changes and stops
    // when this composable leaves composition.
    LaunchedEffect(model) {
        model.events().collect(
            SearchEventCollector(
                loading,
                dialog,
                navigator,
                searchClarificationScreen,
                configuration,
                actionHandler,
                snackbarHostState
            )
        )
    }
}

@Composable
fun getSearchScreenModel(
    navigator: Navigator
): SearchScreenModel {
    val searchState = rememberPermissionsControllerFactory()
    // The screen model is created with a permissions controller as its parameter.
    val viewModel = navigator.koinNavigatorScreenModel<SearchScreenModel> {
        // The controller is built from a factory remembered for this composition.
        parametersOf(searchState.createPermissionsController())
    }
    // Binds the model's permissions controller to the current host so that its permission requests
    // can be shown.
    BindEffect(viewModel.searchState)
    return viewModel
}
