/*
 * Edits the check-in and check-out dates of a reservation being modified. It renders nothing until
 * the view model's state becomes a model. It then shows a summary of the date range above a picker
 * limited to the next 50 days. Saving a complete range sends a SaveDates action to the view model
 * on a coroutine; the action carries the chosen dates plus the model's rate plan code, shopping
 * cart id and charges. The view model answers through its events: a saved result pops this screen,
 * and a request for a new room pushes the room-editing flow.
 */
package chi.mobile.feature.reservation.modify.ui.edit.dates

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import calendar.ChoiceDateRangePicker
import calendar.DateSelection
import calendar.selectionSaver
import chi.mobile.design.ChoiceTertiaryButton as TertiaryButton
import chi.mobile.feature.reservation.modify.ui.edit.rooms.EditRoomsScreenFlow
import chi.mobile.ui.dates.ChoiceDateRange
import chi.mobile.ui.dates.DateValue
import chi.mobile.ui.dates.TimeOfDay
import chi.mobile.ui.dates.toDateTimeComponent
import app.datetime2.today
import app.feature.feedback.ScreenEffectHandler
import ui.displaytext.DisplayText
import kotlinx.coroutines.launch
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.plus
import kotlinx.datetime.yearMonth
import choice.scaffold.ChoiceBasicScaffold
import theme.AppTheme
import analytics3.AnalyticsScope

class EditDatesScreen : Screen {

    @Composable
    override fun Content() {
        AnalyticsScope { analytics ->
            val coroutine = rememberCoroutineScope()
            // requireNotNull throws if no navigator is provided, so this screen must be shown
            // inside a navigator.
            val flow = requireNotNull(LocalNavigator.current)
            val viewModel = koinScreenModel<EditDatesViewModel>()
            // Until the view model emits, the init state applies, and that branch composes
            // nothing: no scaffold, no event handler and no analytics event.
            val state by viewModel.state.collectAsState(DatesState.DatesStateInit)
            when (val datesState = state) {
                is DatesState.DatesStateInit -> {}
                is DatesState.DatesStateModel -> {
                    EditDatesScreenContent(
                        state = datesState,
                        modifier = Modifier.fillMaxSize(),
                        onSelection = { selection ->
                            val checkIn = selection.startDate
                            val checkOut = selection.endDate
                            if (checkIn != null && checkOut != null) {
                                // A selection missing either date is dropped without any feedback.
                                // The save runs in the composition's scope, so it is cancelled if
                                // the screen leaves composition first.
                                coroutine.launch {
                                    viewModel.handleAction(
                                        SaveDatesEvent.SaveDates(
                                            ratePlanCode = datesState.ratePlanCode,
                                            shoppingCartId = datesState.shoppingCartId,
                                            checkInDate = checkIn,
                                            checkOutDate = checkOut,
                                            reservationCharges = datesState.reservationCharges
                                        )
                                    )
                                }
                            }
                        }
                    )

                    // Because this sits in the model branch, events are collected only while the
                    // state is a model.
                    ScreenEffectHandler<DatesResult>(viewModel.events) { event ->
                        when (event) {
                            is DatesResult.DatesSaved -> flow.pop()
                            is DatesResult.SelectNewRoom -> flow.push(EditRoomsScreenFlow())
                        }
                    }

                    // Tracks once each time this branch enters composition, and again only if the
                    // analytics instance changes.
                    LaunchedEffect(analytics) {
                        analytics.track("Modify Reservation - Dates")
                    }
                }
            }
        }
    }

    @Composable
    private fun EditDatesScreenContent(
        state: DatesState.DatesStateModel,
        modifier: Modifier = Modifier,
        onSelection: (DateSelection) -> Unit,
    ) {
        // This is rebuilt from the model on every recomposition and serves only as the baseline
        // for the save check.
        val initialSelection = DateSelection(state.initialCheckInDate, state.initialCheckOutDate)
        // The initializer runs only on first composition, so a later change to the model's initial
        // dates does not reset a range the user already picked. selectionSaver lets the range
        // survive configuration changes and state restoration.
        var selection by rememberSaveable(stateSaver = selectionSaver) {
            mutableStateOf(DateSelection(state.initialCheckInDate, state.initialCheckOutDate))
        }
        // Saving is possible once both dates are chosen and differ from the initial range
        val isSaveEnabled by remember(selection) {
            // Keying remember on selection rebuilds this derived state on each pick. For example,
            // picking only a start date leaves endDate null, so Save stays disabled.
            derivedStateOf {
                selection.startDate != null && selection.endDate != null && initialSelection != selection
            }
        }
        var isChanged by remember { mutableStateOf(false) }
        ChoiceBasicScaffold(
            title = {
                DisplayText.string("Edit Dates")
            },
            bottomBar = {
                TertiaryButton(
                    onClick = { onSelection(selection) },
                    enabled = isSaveEnabled,
                ) {
                    Text(text = "Save")
                }
            },
        ) {
            Column(modifier = modifier) {
                // A date not yet chosen becomes DateValue.Unset, so the summary can show an empty
                // end while only the start is picked.
                val startDate = selection.startDate.toDateTimeComponent(DateValue.Unset, TimeOfDay.Unspecified)
                val endDate = selection.endDate.toDateTimeComponent(DateValue.Unset, TimeOfDay.Unspecified)
                ChoiceDateRange(
                    startDate,
                    endDate,
                    Modifier
                        .padding(
                            horizontal = AppTheme.spacing.horizontalPadding,
                            vertical = AppTheme.spacing.verticalPadding
                        )
                        .widthIn(min = Dp.Unspecified, max = 480.dp)
                        .fillMaxWidth()
                        .clickable { isChanged = true },
                )
                // If today is 10 March, the selectable range is 10 March to 29 April inclusive,
                // and the months shown run from March to April.
                ChoiceDateRangePicker(
                    selection = selection,
                    // Only dates from today up to 50 days ahead can be picked
                    selectableDates = { position, date ->
                        date in LocalDate.today()..LocalDate.today().plus(50, DateTimeUnit.DAY)
                    },
                    startMonth = LocalDate.today().yearMonth,
                    endMonth = LocalDate.today().plus(50, DateTimeUnit.DAY).yearMonth,
                    modifier = Modifier.weight(1f),
                    onSelectionChange = { selection = it },
                )
            }
        }
    }
}
