/*
 * Renders the room list for a room configuration as a Voyager screen. Content gets a Koin-built
 * screen model seeded with the configuration, collects its state, and shows a loading indicator,
 * nothing on error, or a scaffold with a header, a divider and either a scrollable room list or an
 * empty-state view. Header clicks send a rate plan info event to the model, room clicks push a
 * CalreRaScreen, and the close icon sends a close action. Event and analytics handlers are
 * attached in every state.
 */
package chi.mobile.feature.list.ui.screen

import actions.Action
import app.action.LocalActionHandler
import analytics3.AnalyticsScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import chi.mobile.design.ChoiceCloseNavigationIcon
import chi.mobile.design.ChoiceHorizontalDivider
import chi.mobile.design.ChoiceLoadingIndicator
import chi.mobile.feature.info.ui.screen.CalreRaScreen
import app.model.RoomConfiguration
import kotlinx.coroutines.launch
import org.koin.core.parameter.parametersOf
import app.roomlist.RatePlanInfoEvent
import app.roomlist.RoomListState
import choice.scaffold.ChoiceBasicScaffold
import theme.AppTheme

class RoomListScreen(
    private val configuration: RoomConfiguration,
) : Screen {

    @Composable
    override fun Content() {
        // The analytics instance provided here is passed to AnalyticsHandler at the end, so both
        // handlers stay inside this scope.
        AnalyticsScope { analytics ->
            val navigator = requireNotNull(LocalNavigator.current)
            // The navigator and action handler must come from composition locals, and
            // requireNotNull throws IllegalArgumentException if either is absent.
            val actionHandler = requireNotNull(LocalActionHandler.current)
            val scope = rememberCoroutineScope()
            // The configuration is passed as a Koin parameter when the screen model is created.
            val screenModel = koinScreenModel<RoomListScreenModel> { parametersOf(configuration) }
            // Loading is the initial value, so the indicator shows until the model's flow first
            // emits.
            val uiState by screenModel.state.collectAsState(RoomListState.Loading)

            when (val state = uiState) {
                is RoomListState.Loading -> ChoiceLoadingIndicator(
                    color = AppTheme.colors.brand.primary,
                    trackColor = AppTheme.colors.surface.subtle,
                )

                is RoomListState.Error -> Unit

                is RoomListState.RoomListContent -> ChoiceBasicScaffold(
                    title = { state.appBarTitle },
                    navigationIcon = {
                        ChoiceCloseNavigationIcon(onClick = { actionHandler.handleAction(Action.Close) })
                    },
                ) {
                    Box(Modifier.fillMaxSize()) {
                        Column(Modifier.fillMaxWidth()) {
                            Header(state.labels) {
                                // handleAction runs in a coroutine from the composition's scope,
                                // which is cancelled when this content leaves composition.
                                scope.launch { screenModel.handleAction(RatePlanInfoEvent.ShowRatePlanInfo) }
                            }
                            ChoiceHorizontalDivider(Modifier.fillMaxWidth(), 1.dp)
                            if (state.roomCards.isEmpty()) {
                                NoRoomsAvailable()
                            } else {
                                RoomList(
                                    state.roomCards,
                                    Modifier
                                        .verticalScroll(rememberScrollState())
                                        .padding(16.dp),
                                    { navigator.push(CalreRaScreen(it, configuration)) },
                                    state.brandCode,
                                    state.productCode,
                                    state.countryCode,
                                )
                            }
                        }
                    }
                }
            }

            EventHandler(screenModel) { navigator.pop() }
            AnalyticsHandler(screenModel, analytics)
        }
    }
}
