package chi.mobile.feature.search.dates

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.datetime2.today
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import calendar.ChoiceDateRangePicker
import calendar.DateSelection
import calendar.SelectableDates
import chi.mobile.design.ChoiceDoneAction
import chi.mobile.feature.search.base.getSearchScreenModel
import choice.scaffold.ChoiceBasicScaffold
import kotlinx.datetime.LocalDate
import org.koin.core.parameter.parametersOf
import range.Range
import resources.StringIds
import ui.displaytext.resourceText

/**
 * Picks the search's check-in and check-out dates, from today on; Done hands the range back to
 * the search screen's model and leaves.
 */
class SearchDatesScreen : Screen {
    @Composable
    override fun Content() {
        val rootBackStack = requireNotNull(LocalNavigator.current)
        val searchScreenModel = getSearchScreenModel(rootBackStack)
        val model = koinScreenModel<SearchDatesScreenModel> {
            parametersOf(DateSelection(searchScreenModel.dialogState.start, searchScreenModel.dialogState.endInclusive))
        }
        val (startDate, endDate) = model.dateSelection
        ChoiceBasicScaffold(
            title = resourceText(StringIds.search_dates_title),
            actions = {
                ChoiceDoneAction(
                    onClick = {
                        searchScreenModel.setDialogState(Range(startDate!!, endDate!!))
                        rootBackStack.pop()
                    },
                    isEnabled = startDate != null && endDate != null,
                )
            },
            content = {
                ChoiceDateRangePicker(
                    selection = model.dateSelection,
                    onSelectionChange = { model.dateSelection = it },
                    modifier = Modifier.fillMaxWidth(),
                    selectableDates = SelectableDates { _, date -> date >= LocalDate.today() },
                )
            },
        )
    }
}
