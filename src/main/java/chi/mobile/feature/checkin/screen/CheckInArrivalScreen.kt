/*
 * Renders the arrival-time step of a check-in wizard as a Voyager screen. The no-argument Content
 * resolves a tracker from Koin, the current navigator and a navigator-scoped CheckInScreenModel,
 * then passes them to the parameterised Content. That overload reads the header, date and guests
 * state from the model and sends arrival-time picks back through selectArrivalTime. The date
 * state's canProceed flag enables the continue button, which logs a tracking action and pushes
 * CheckInBillingScreen. Analytics is composed alongside the layout to record the step.
 */
package chi.mobile.feature.checkin.screen

import app.tracking.Tracker2
import analytics.AnalyticsEvent
import analytics.EventHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.core.stack.Stack
import cafe.adriel.voyager.koin.koinNavigatorScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import app.checkin.ui.ArrivalTimeSelector
import app.checkin.ui.StayDetails
import app.checkin.ui.UnrestrictedArrivalTimeSelector
import chi.checkin.composables.BaseCheckInWizardScreen
import app.ui.text2.displayText
import chi.checkin.composables.RalveTecInfo
import androidx.compose.ui.res.stringResource
import checkin.state.ButtonConfiguration
import org.koin.compose.koinInject
import resources.CheckInStrings
import text.UiText
import app.checkin.CheckInScreenModel
import ui.displaytext.DisplayText
import kotlinx.coroutines.launch

class CheckInArrivalScreen : Screen {

    @Composable
    override fun Content() {
        val adobe: Tracker2 = koinInject()
        // requireNotNull throws IllegalStateException when no Navigator provides LocalNavigator,
        // so this screen must be hosted inside one.
        val navigator = requireNotNull(LocalNavigator.current)
        // Because the model is scoped to the navigator, screens in the same navigator that ask for
        // CheckInScreenModel get the same instance.
        val viewModel = navigator.koinNavigatorScreenModel<CheckInScreenModel>()
        Content(adobe, navigator, viewModel)
        Analytics()
    }

    // Tracks the screen once when it enters the composition.
    @Composable
    fun Analytics() {
        val adobe: Tracker2 = koinInject()
        val eventHandler: EventHandler = koinInject()
        // Keying on Unit stops recompositions from re-running the two calls, which run in order
        // inside the effect's coroutine.
        LaunchedEffect(Unit) {
            adobe.trackAction("MCI-SelectCheckInTime", emptyMap())
            eventHandler.onEvent(AnalyticsEvent.MobileCheckInStartedEvent)
        }
    }

    @Composable
    fun Content(
        adobe: Tracker2,
        navigator: Stack<Screen>,
        viewModel: CheckInScreenModel
    ) {
        val hotelInfoState = viewModel.headerState
        val state = viewModel.dateState
        val stayDetailsState = viewModel.guestsState

        // When canProceed is false the button shows the arrival-time-required text as its hint;
        // when it is true there is no hint.
        val hint = if (state.canProceed) null else stringResource(CheckInStrings.arrivalTimeRequired)

        val scope = rememberCoroutineScope()
        val buttonConfig = ButtonConfiguration(
            DisplayText.fromResource(CheckInStrings.arrivalStepTitle),
            stringResource(CheckInStrings.continueButton),
            state.canProceed,
            hint,
            {
                // The tracking call runs in a coroutine on the remembered scope, so the push on
                // the next line does not wait for it.
                scope.launch { adobe.trackAction("NextBtn", emptyMap()) }
                // Every press pushes a new CheckInBillingScreen instance onto the stack.
                navigator.push(CheckInBillingScreen())
            }
        )

        BaseCheckInWizardScreen(
            buttonConfiguration = buttonConfig
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(vertical = 16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                displayText(
                    text = stringResource(CheckInStrings.arrivalHeadline),
                    modifier = Modifier.padding(horizontal = 16.dp),
                    style = TextStyle.Default.copy(
                        fontSize = 30.sp,
                        fontWeight = FontWeight.Bold
                    )
                )

                // With no header state the hotel info block is left out, and the spacing closes up
                // around it.
                if (hotelInfoState != null) {
                    RalveTecInfo(
                        state = hotelInfoState,
                        modifier = Modifier.padding(horizontal = 16.dp)
                    )
                }

                // The restricted selector also gets the standard check-in time and the selected
                // time's disclaimer. The unrestricted one gets only the selection, the callback
                // and the list of times.
                if (!state.isUnrestrictedCheckInTime) {
                    ArrivalTimeSelector(
                        state.standardCheckInTime,
                        state.selectedArrivalTime,
                        viewModel::selectArrivalTime,
                        state.availableArrivalTimes,
                        state.selectedArrivalTimeDisclaimer
                    )
                } else {
                    UnrestrictedArrivalTimeSelector(
                        state.selectedArrivalTime,
                        viewModel::selectArrivalTime,
                        state.availableArrivalTimes
                    )
                }

                // Keying on stayDetailsState makes any change to that value, judged by equality,
                // rebuild the StayDetails subtree from scratch. Any state remembered inside the
                // old subtree is discarded.
                key(stayDetailsState) {
                    if (stayDetailsState != null) {
                        StayDetails(
                            state = stayDetailsState,
                            modifier = Modifier.padding(horizontal = 16.dp)
                        )
                    }
                }
            }
        }
    }
}
