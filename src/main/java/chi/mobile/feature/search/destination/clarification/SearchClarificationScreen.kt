/*
 * Shows a clarification prompt with a list of candidate destinations and lets the user pick one.
 * The screen reads the current destination filter from the shared search screen model and passes
 * its query to a Koin-created view model. It then renders that view model's state stream inside a
 * scaffold. A separate event stream, collected from a launched effect, drives a loading dialog and
 * an alert dialog held in local state. When a selection event arrives, the chosen destination is
 * written to the navigator's result store.
 */
package chi.mobile.feature.search.destination.clarification

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import chi.mobile.design.ChoiceAlertDialog
import chi.mobile.design.ChoiceListItem as ChoiceClickableListItem
import chi.mobile.design.ChoiceLoadingDialog
import chi.mobile.design.ChoiceSectionDivider
import chi.mobile.design.ChoiceTertiaryButton
import chi.mobile.feature.search.base.getSearchScreenModel
import displaytext.resourceText
import search.shared.model.SearchDestination
import app.design.modifier.verticalScreenPadding
import org.koin.core.parameter.parametersOf
import app.resources.extra.SymbolTable
import navigation.result.navigationResult
import scaffold.BasicScaffold
import ui.displaytext.DisplayText
import app.ui.text2.displayTextSource as DisplayTextSource

class SearchDestinationClarificationScreen : Screen {
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val resultStore = navigator.navigationResult
        val screenModel = getSearchScreenModel(navigator)
        // The screen model is created with the query of the current destination filter, if any.
        val parameters = remember(screenModel) {
            {
                // Only a Query filter supplies a query; any other filter type, or no filter,
                // passes an empty string.
                val destinationQuery = screenModel.filter as? SearchDestination.Query
                parametersOf(destinationQuery?.query.orEmpty())
            }
        }
        val viewModel = koinScreenModel<SearchClarificationViewModel>(parameters = parameters)
        // Until the view model emits, the Init state renders nothing inside the scaffold.
        val state by viewModel.viewState().collectAsState(initial = SearchClarificationState.Init)
        // Holds the latest ShowLoading event; null means no loading dialog is shown.
        val loadingState = remember { mutableStateOf<SearchClarificationEvent.ShowLoading?>(null) }
        // Holds the latest ShowDialog event; a new one replaces any dialog already open.
        val sheetState = remember { mutableStateOf<SearchClarificationEvent.ShowDialog?>(null) }
        BasicScaffold(
            title = { resourceText(SymbolTable.clarificationTitle) },
        ) {
            when (val current = state) {
                is SearchClarificationState.Init -> Unit
                is SearchClarificationState.Ready -> Column(
                    modifier = Modifier.verticalScreenPadding(),
                ) {
                    ChoiceSectionDivider(
                        header = {
                            DisplayTextSource(text = current.prompt)
                        },
                        showTopDivider = false,
                        showBottomDivider = false,
                    )
                    // Each destination becomes one tappable row that calls selectPoi; a null
                    // display name shows as empty text.
                    current.destinations.forEach { destination ->
                        ChoiceClickableListItem(
                            { viewModel.selectPoi(destination) },
                            { DisplayTextSource(text = destination.displayName.orEmpty()) },
                            leadingContent = {},
                            trailingContent = {},
                        )
                    }
                }
            }
        }
        // Either a user dismissal or a HideLoading event clears this state. Turning off the
        // platform default width lets the dialog content size itself.
        loadingState.value?.let { dialog ->
            Dialog(
                onDismissRequest = { loadingState.value = null },
                properties = DialogProperties(usePlatformDefaultWidth = false),
            ) {
                ChoiceLoadingDialog(text = dialog.message)
            }
        }
        sheetState.value?.let { sheet ->
            val dismiss = { sheetState.value = null }
            ChoiceAlertDialog(
                onDismissRequest = dismiss,
                icon = {},
                title = {
                    DisplayTextSource(text = sheet.title)
                },
                text = {
                    DisplayTextSource(text = sheet.message)
                },
                confirmButton = {
                    ChoiceTertiaryButton(
                        onClick = dismiss,
                    ) {
                        DisplayTextSource(text = sheet.dismissButtonText)
                    }
                },
            )
        }
        // Keyed on Unit, this collection starts once when the screen enters composition and is
        // cancelled when it leaves.
        LaunchedEffect(Unit) {
            viewModel.events().collect { event ->
                when (event) {
                    is SearchClarificationEvent.ShowLoading -> loadingState.value = event
                    is SearchClarificationEvent.HideLoading -> loadingState.value = null
                    is SearchClarificationEvent.ShowDialog -> sheetState.value = event
                    is SearchClarificationEvent.DestinationSelected -> {
                        // Only the result is stored here; this code does not navigate away from
                        // the screen after a selection.
                        resultStore.setCurrentResult(event.destination)
                    }
                }
            }
        }
    }
}
