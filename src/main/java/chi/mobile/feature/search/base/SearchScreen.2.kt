package chi.mobile.feature.search.base

import action.ActionHandler
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import cafe.adriel.voyager.koin.koinNavigatorScreenModel
import cafe.adriel.voyager.navigator.Navigator
import chi.mobile.feature.search.destination.clarification.SearchDestinationClarificationScreen
import dev.icerock.moko.permissions.compose.BindEffect
import dev.icerock.moko.permissions.compose.rememberPermissionsControllerFactory
import app.model.SearchConfiguration.Type
import org.koin.core.parameter.parametersOf

@Composable
fun SearchEventHandler(
    model: SearchScreenModel,
    loading: MutableState<Boolean>,
    dialog: MutableState<SearchEffect.ShowDialog?>,
    snackbarHostState: SnackbarHostState,
    navigator: Navigator,
    searchClarificationScreen: SearchDestinationClarificationScreen,
    actionHandler: ActionHandler,
    configuration: Type
) {
    // Keyed on the model, so collection restarts only when the model changes and stops when this
    // leaves composition. The collector captures the other arguments at launch, so later changes
    // to them are not seen until a new model arrives.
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
        parametersOf(searchState.createPermissionsController())
    }
    // Binds the controller to the current platform context, which the model needs before it can
    // request permissions.
    BindEffect(viewModel.searchState)
    return viewModel
}
