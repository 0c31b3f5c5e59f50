/*
 * Turns each SearchEffect from a collected flow into a UI side effect. It writes the caller's
 * Compose loading and dialog state, pushes the clarification screen on the navigator, opens
 * screens or closes through the action handler, or shows a snackbar. This collector only writes
 * the two MutableState holders; whoever passed them in reads them to render.
 */
package chi.mobile.feature.search.base

import app.action.ActionHandler
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import cafe.adriel.voyager.navigator.Navigator
import chi.mobile.feature.search.destination.clarification.SearchDestinationClarificationScreen
import actions.Action
import app.model.PropertyScreen
import app.model.SearchScreen.SearchConfiguration as Type
import app.model.SearchResultsScreen

internal class SearchEventCollector(
    private val loading: MutableState<Boolean>,
    private val dialog: MutableState<SearchEffect.ShowDialog?>,
    private val navigator: Navigator,
    private val searchDestinationClarificationScreen: SearchDestinationClarificationScreen,
    private val configType: Type,
    private val actionHandler: ActionHandler,
    private val snackbarHostState: SnackbarHostState
) : kotlinx.coroutines.flow.FlowCollector<SearchEffect> {
    override suspend fun emit(value: SearchEffect) {
        when (value) {
            is SearchEffect.ShowLoading -> {
                loading.value = true
            }

            is SearchEffect.HideLoading -> {
                loading.value = false
            }

            is SearchEffect.ShowDialog -> {
                // The whole effect is stored, so the dialog shown is described by this effect's
                // own data until HideDialog resets it to null.
                dialog.value = value
            }

            is SearchEffect.HideDialog -> {
                dialog.value = null
            }

            is SearchEffect.ClarifySearch -> {
                navigator.push(searchDestinationClarificationScreen)
            }

            is SearchEffect.ExecuteSearch -> {
                // Only the New and Rewards configurations open a fresh results screen; every other
                // configuration dispatches Close instead.
                when (configType) {
                    Type.New, Type.Rewards -> {
                        actionHandler.handleOpenAppScreen(SearchResultsScreen())
                    }

                    else -> {
                        actionHandler.dispatch(Action.Close)
                    }
                }
            }

            is SearchEffect.RouteToPropertyScreen -> {
                actionHandler.handleOpenAppScreen(PropertyScreen(value.hotelCode))
            }

            is SearchEffect.ShowSnackbar -> {
                // showSnackbar suspends until the snackbar is dismissed or its action is taken, so
                // emit does not return and later effects wait until then.
                snackbarHostState.showSnackbar(value.message)
            }
        }

    }

}
