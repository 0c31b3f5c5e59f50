/*
 * Shows the search filter screen and passes the chosen filters back to the results screen. Content
 * finds the navigator-scoped results model, starts the filter model from its current spec, and
 * gives the SearchFiltersScreen composable cancel and commit callbacks. Both callbacks pop this
 * screen, and commit also sends the spec to the results model in a coroutine.
 */
package chi.mobile.feature.search.filter.main.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import cafe.adriel.voyager.core.annotation.ExperimentalVoyagerApi
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinNavigatorScreenModel
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.Navigator
import chi.mobile.feature.search.filter.main.FilterSpec
import chi.mobile.feature.search.filter.main.SearchFiltersScreenModel
import chi.mobile.feature.search.results.SearchResultsAction
import chi.mobile.feature.search.results.SearchResultsScreenModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.core.parameter.parametersOf

internal class SearchFiltersScreen : Screen {

    @OptIn(ExperimentalVoyagerApi::class)
    @Composable
    override fun Content() {
        // Fails at once if no navigator is provided, since every callback here pops through it.
        val rspModifyFlow = requireNotNull(LocalNavigator.current)

        // Shared with the results screen through the navigator
        val resultsModel = rspModifyFlow.koinNavigatorScreenModel<SearchResultsScreenModel>()

        // The filter model starts from the filters already applied to the results.
        val model = koinScreenModel<SearchFiltersScreenModel>(
            parameters = { parametersOf(resultsModel.currentFilterSpec) }
        )

        val _scope = rememberCoroutineScope()

        // Remembered against its inputs, so recompositions get the same lambda until one of them
        // changes.
        val onApplyFilter =
            remember(rspModifyFlow, _scope, resultsModel) {
                { appliedFilterSpec: FilterSpec ->
                    onApplyFilter(
                        rspModifyFlow,
                        _scope,
                        resultsModel,
                        appliedFilterSpec
                    )
                }
            }

        SearchFiltersScreen(
            onCancel = remember(rspModifyFlow) { { onClose(rspModifyFlow) } },
            onCommit = onApplyFilter,
            viewModel = model
        )
    }

    private fun onClose(rspModifyFlow: Navigator) {
        rspModifyFlow.pop()
    }

    private fun onApplyFilter(
        rspModifyFlow: Navigator,
        _scope: CoroutineScope,
        resultsModel: SearchResultsScreenModel,
        appliedFilterSpec: FilterSpec,
    ) {
        // The screen is popped before the action is launched, so the results screen returns while
        // the new filters are being applied.
        rspModifyFlow.pop()

        _scope.launch {
            resultsModel.performAction(SearchResultsAction.SetSearchFilters(appliedFilterSpec))
        }
    }
}
