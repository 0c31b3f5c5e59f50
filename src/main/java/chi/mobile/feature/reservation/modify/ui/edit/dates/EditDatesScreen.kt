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
import calendar.DateSelectionSaver
import chi.mobile.design.ChoiceTertiaryButton as TertiaryButton
import chi.mobile.feature.reservation.modify.ui.edit.rooms.EditRoomsScreenFlow
import chi.mobile.ui.dates.ChoiceDateRange
import chi.mobile.ui.dates.DateDisplay
import chi.mobile.ui.dates.DateFormat
import chi.mobile.ui.dates.createDateValue
import dateutil.today
import app.mvi.ActionHandler
import kotlinx.coroutines.launch
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.plus
import kotlinx.datetime.yearMonth
import choice.scaffold.ChoiceBasicScaffold
import scaffoldstyle.ScaffoldStyles
import theme.AppTheme
import analytics3.AnalyticsScope

class EditDatesScreen : Screen {

    @Composable
    override fun Content() {
        AnalyticsScope { analytics ->
            val coroutine = rememberCoroutineScope()
            // Throws if the screen is shown outside a Navigator.
            val flow = requireNotNull(LocalNavigator.current)
            val viewModel = koinScreenModel<EditDatesScreenModel>()
            // Until the model emits, DatesStateInit renders nothing.
            val state by viewModel.state().collectAsState(DatesState.DatesStateInit)
            // The state is copied into a local val because a delegated property cannot be
            // smart-cast to DatesStateModel.
            when (val state1 = state) {
                is DatesState.DatesStateInit -> {}
                is DatesState.DatesStateModel -> {
                    EditDatesScreenContent(
                        state = state1,
                        modifier = Modifier.fillMaxSize(),
                        onSelection = { selection ->
                            val checkIn = selection.startDateValue
                            val checkOut = selection.endDateValue
                            if (checkIn != null && checkOut != null) {
                                // The launch uses the composition's scope, so it is cancelled if
                                // the screen leaves composition before onEvent returns.
                                coroutine.launch {
                                    // The event carries the original range and charges from the
                                    // current state alongside the new dates.
                                    viewModel.onEvent(
                                        SaveDatesEvent.SaveDates(
                                            initialCheckIn = state1.initialCheckInDate,
                                            initialCheckOut = state1.initialCheckOutDate,
                                            newCheckInDate = checkIn,
                                            newCheckOutDate = checkOut,
                                            reservationCharges = state1.reservationCharges
                                        )
                                    )
                                }
                            }
                        }
                    )

                    // A saved change returns to the previous screen, and a change that needs a new
                    // room opens the rooms flow on top.
                    ActionHandler(viewModel.events()) { event ->
                        when (event) {
                            is BookScreenEvent.DatesSaved -> flow.pop()
                            is BookScreenEvent.SelectNewRoom -> flow.push(EditRoomsScreenFlow())
                        }
                    }

                    // Keyed on analytics, so the view is tracked once per analytics instance
                    // rather than on every recomposition.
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
        // This is rebuilt from state on every recomposition and is the baseline that isSaveEnabled
        // compares against.
        val initialSelection = DateSelection(state.checkInDate, state.checkOutDate)
        // The picked range survives recreation through DateSelectionSaver, and state seeds it only
        // on first composition, so later state emissions do not overwrite the user's choice.
        var selection by rememberSaveable(saver = DateSelectionSaver) {
            mutableStateOf(DateSelection(state.checkInDate, state.checkOutDate))
        }
        // Saving is possible once both dates are chosen and differ from the initial range
        val isSaveEnabled by remember(selection) {
            derivedStateOf {
                selection.startDateValue != null && selection.endDateValue != null && initialSelection != selection
            }
        }
        var isChanged by remember { mutableStateOf(false) }
        ChoiceBasicScaffold(
            ScaffoldStyles.standard,
            title = {
                Text(text = "Edit Dates")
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
                val startDate = createDateValue(selection.startDateValue, DateFormat.Default, DateDisplay.Default)
                val endDate = createDateValue(selection.endDateValue, DateFormat.Default, DateDisplay.Default)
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
                // The month range covers the same 50-day window. If today falls late in a month,
                // the window can span three calendar months.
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
