/*
 * Shows a date range picker for reporting missing activity, seeded from two date strings. The
 * user's range lives in remembered state. Done stays disabled until a complete range differs from
 * the seed; pressing it stores the range under the "DateSelector" key in the flow's result store
 * and then goes back. Closing only goes back and stores nothing.
 */
package chi.mobile.feature.reportmissingactivity.ui.screen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import app.datetime2.plusDays
import app.datetime2.plusYears
import app.datetime2.today
import app.screenkey.ScreenKey
import calendar.ChoiceDateRangePicker
import calendar.DateSelection
import calendar.SelectableDates
import chi.mobile.design.ChoiceDoneAction
import choice.scaffold.ChoiceBasicScaffold
import choice.scaffold.ChoiceBasicScaffoldDefaults
import dateselector.DateSelectorArgs
import kotlinx.datetime.LocalDate as LocalDate2
import kotlinx.datetime.yearMonth
import navigation.LocalModifyFlowState
import navigation.result.navigationResult
import resources.Strings
import ui.displaytext.resourceText

/**
 * Both strings must be ISO dates, because they are parsed with LocalDate2.parse, which throws on
 * malformed text.
 */
class MissingActivityDatesScreen(
    private val startDate: String,
    private val endDate: String
) : ScreenKey {

    @Composable
    override fun Content() {
        // requireNotNull throws when no modify flow state is provided, so this screen only works
        // inside that flow.
        val flowState = requireNotNull(LocalModifyFlowState.current)
        val resultStore = navigationResult(flowState)

        // This seed is rebuilt on each recomposition and serves as the baseline that
        // hasChangedRange compares against.
        val selection = DateSelection(
            LocalDate2.parse(startDate),
            LocalDate2.parse(endDate)
        )

        // remember keeps the user's edits across recompositions; every picker change replaces the
        // whole selection.
        var startEndRange by remember { mutableStateOf(selection) }

        ChoiceBasicScaffold(
            title = resourceText(Strings.reportMissingActivityScreenTitle),
            navigationIcon = {
                ChoiceBasicScaffoldDefaults.CloseNavigationIconWithConfirmation(
                    onClick = { flowState.goBack() }
                )
            },
            actions = {
                ChoiceDoneAction(
                    onClick = {
                        resultStore.storeResult("DateSelector", DateSelectorArgs(dateSelection = startEndRange))
                        flowState.goBack()
                    },
                    isEnabled = startEndRange.hasChangedRange(selection)
                )
            },
            content = {
                ChoiceDateRangePicker(
                    selection = startEndRange,
                    onSelectionChange = { startEndRange = it },
                    modifier = Modifier.fillMaxWidth(),
                    endMonth = LocalDate2.today().plusYears(years = 1).yearMonth,
                    startMonth = LocalDate2.today().yearMonth,
                    // Only dates inside this range can be picked
                    selectableDates = SelectableDates { _, date ->
                        val rangeStart: LocalDate2 = LocalDate2.today().plusDays(days = 3)
                        // Both bounds are recomputed for each checked date, and the range is
                        // inclusive: with today as day D, D+2 is rejected and D+3 is accepted.
                        // Days after the end date in the last displayed month stay unselectable.
                        val rangeEnd: LocalDate2 = LocalDate2.today().plusYears(years = 1)
                        date in rangeStart..rangeEnd
                    }
                )
            }
        )
    }

    // A complete range that differs from the initial one
    private fun DateSelection.hasChangedRange(other: DateSelection): Boolean =
        startDate != null &&
            endDate != null &&
            this != other
}
