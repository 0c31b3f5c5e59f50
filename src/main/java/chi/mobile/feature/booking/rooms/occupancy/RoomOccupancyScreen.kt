/*
 * Shows the occupancy form for one room, backed by a screen model that Koin creates with the room
 * id. The model's state drives the scaffold: Loading leaves the title and subtitle blank, and Form
 * supplies the room description and the max occupancy text. Tapping done sends Confirm to the
 * model, and the button is enabled only while the model's isDismissible holds. When the form
 * content reports completion, a RoomOccupancyScreenResult is stored in the navigator's result
 * store before the back action is dispatched.
 */
package chi.mobile.feature.booking.rooms.occupancy

import actions.Action
import analytics3.AnalyticsScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import app.action.LocalActionHandler
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import chi.mobile.design.ChoiceDoneAction
import choice.scaffold.ChoiceBasicScaffold
import kotlinx.coroutines.launch
import navigation.result.navigationResult
import occupancyform.RoomOccupancyFormContent
import org.koin.core.parameter.parametersOf
import ui.displaytext.DisplayText

class RoomOccupancyScreen(private val roomId: String) : Screen {
    @Composable
    override fun Content() {
        AnalyticsScope {
            val actionHandler = LocalActionHandler.current
            // requireNotNull throws if the screen is composed outside a navigator.
            val navigator = requireNotNull(LocalNavigator.current)
            val navigatorResultStore = navigator.navigationResult

            val scope = rememberCoroutineScope()
            // Koin takes parameters as a lambda, and the room id is the only argument this screen
            // passes to the model.
            val parameters = { parametersOf(roomId) }
            val model = koinScreenModel<RoomOccupancyScreenModel>(parameters = parameters)

            // collectAsState recomposes on each new state, and reading value gives the when
            // branches below one snapshot.
            val state = model.state.collectAsState().value

            ChoiceBasicScaffold(
                title = {
                    when (state) {
                        is RoomOccupancyScreenState.Loading -> {
                            DisplayText.none()
                        }
                        is RoomOccupancyScreenState.Form -> {
                            state.roomDescription
                        }
                    }
                },
                subtitle = {
                    when (state) {
                        is RoomOccupancyScreenState.Loading -> {
                            DisplayText.none()
                        }
                        is RoomOccupancyScreenState.Form -> {
                            state.maxOccupancy
                        }
                    }
                },
                actions = {
                    ChoiceDoneAction(
                        onClick = {
                            scope.launch {
                                model.handleAction(RoomOccupancyEvent.Confirm)
                            }
                        },
                        isEnabled = model.isDismissible
                    )
                },
                content = {
                    RoomOccupancyFormContent(model) { didModify, didRateChange ->
                        // The result is stored under this screen's name for the caller to read
                        navigatorResultStore.setResult(
                            "RoomOccupancyScreen",
                            RoomOccupancyScreenResult(
                                didModify = didModify,
                                didPriceChange = didRateChange
                            )
                        )

                        // Going back only after setResult lets the previous screen find the result
                        // when it resumes.
                        actionHandler.dispatch(Action.BackAction)
                    }
                },
            )
        }
    }
}
