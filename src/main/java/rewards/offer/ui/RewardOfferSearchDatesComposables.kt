/*
 * Builds a date-picker model with fixed offer limits and shows RewardOfferSearchDatesScreen with
 * it, passing a commit callback that does nothing.
 */
package rewards.offer.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.action.ActionHandlerHost
import chi.mobile.feature.rewards.offer.CalendarConstraints
import chi.mobile.feature.rewards.offer.DatePickerStateImpl
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.YearMonthRange
import kotlinx.datetime.plus
import kotlinx.datetime.yearMonth
import calendar.DateSelection
import calendar.SelectableDates
import app.datetime2.plusDays
import app.datetime2.plusMonths
import app.datetime2.today
import app.datetime2.withDayOfMonth
import ui.displaytext.DisplayText

@Composable
private fun SearchDatesPreview() {
    ActionHandlerHost {
        // remember creates the model once for this composition, so dates picked on the screen
        // survive recomposition instead of being reset.
        val model = remember {
            // The months run from the current month to the earlier of the months of today plus 50
            // days and today plus 12 months. For example, on 10 January, 50 days later is 1 March,
            // so the months end in March. The first selection is today to tomorrow.
            DatePickerStateImpl(
                CalendarConstraints(
                    YearMonthRange(
                        LocalDate.today().yearMonth,
                        minOf(
                            LocalDate.today().plusDays(50).yearMonth,
                            LocalDate.today().plusMonths(12).yearMonth,
                        ),
                    ),
                    1..7,
                    DisplayText.of("The 50% off points discount is for a 7 night maximum stay."),
                    // Only dates from today up to the offer's booking limit can be picked.
                    SelectableDates { position, date ->
                        (LocalDate.today()..minOf(
                            LocalDate.today().plus(50, DateTimeUnit.DAY),
                            LocalDate.today().plusMonths(12).withDayOfMonth(31),
                        )).contains(date)
                    },
                ),
                DateSelection(LocalDate.today(), LocalDate.today().plusDays(1)),
            )
        }
        // onCommit is empty here, so the Done action only shows its enabled state.
        RewardOfferSearchDatesScreen(
            model = model,
            onCommit = {},
        )
    }
}
