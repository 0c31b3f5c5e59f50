/*
 * Holds the date selection for a reward offer search and decides which days may be picked and
 * whether the pair is valid. The selection is Compose snapshot state, and the day validator and
 * validity flag derive from it, so both recompute whenever searchParams is set.
 */
package chi.mobile.feature.rewards.offer

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import app.datetime2.minusDays
import app.datetime2.plusDays
import app.datetime2.today
import app.datetime2.withDayOfMonth
import app.datetime2.withMonth
import calendar.DateSelection
import calendar.SelectableDates
import calendar.SelectionEdge
import kotlinx.datetime.YearMonthRange as DateRange
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate as LocalDate2
import kotlinx.datetime.plus
import ui.displaytext.DisplayText

internal class DatePickerStateImpl(
    private val calendarConstraints: CalendarConstraints,
    initialDateSelection: DateSelection
) : RewardOfferSearchDatesScreenModel {

    private val title = derivedStateOf {
        calendarConstraints.numberOfNightsAlert
    }

    private val dateRange = derivedStateOf {
        calendarConstraints.monthRange
    }

    /**
     * Rebuilt on each selection change so the end-edge check uses the current start date.
     */
    private val dayValidator = derivedStateOf {
        val dates = searchParams
        val start = dates.startDate
        dates.endDate
        SelectableDates { position, dayToValidate ->
            val currentDate = when (position) {
                SelectionEdge.Start -> LocalDate2.today()
                // End-edge checks need a start date already chosen; valid below asks only after
                // confirming both dates are set.
                SelectionEdge.End -> start!!
            }

            val cutoffDate = LocalDate2.today().plus(50, DateTimeUnit.DAY)

            val maxAllowed = LocalDate2.today().withMonth(12).withDayOfMonth(31)
            val numberOfNights = calendarConstraints.numberOfNightsRange
            val expanded = (currentDate.plusDays(numberOfNights.endInclusive))
            val dateRangeThing = when (position) {
                // A start may fall up to the minimum stay beyond the 50-day cutoff or the end of
                // this year, whichever is earlier.
                SelectionEdge.Start -> minOf(cutoffDate.plusDays(numberOfNights.start), maxAllowed.plusDays(numberOfNights.start))

                // The end date is capped by the earliest of the cutoff, the end of the year and the stay limit
                SelectionEdge.End -> minOf(cutoffDate, maxAllowed, expanded)
            }

            // Example: today Jan 5, start Jan 10, nights 1..7: the cutoff is Feb 24 and the stay
            // limit Jan 17, so end dates Jan 10 to Jan 17 pass.
            val dayRange = currentDate.rangeTo(dateRangeThing)
            dayRange.contains(dayToValidate)
        }
    }

    private val selection = mutableStateOf(initialDateSelection)
    private val valid = derivedStateOf {
        val searchParams = searchParams
        val start = searchParams.startDate ?: return@derivedStateOf false
        val end = searchParams.endDate ?: return@derivedStateOf false

        // Both edges must pass the current validator and the end must fall strictly after the
        // start, so a zero-night pair is rejected.
        offerDates.isSelectable(SelectionEdge.Start, start) &&
            offerDates.isSelectable(SelectionEdge.End, end) &&
            start < end
    }

    override val status: DisplayText
        get() = title.value

    override val offerMonths: DateRange
        get() = dateRange.value

    override var searchParams: DateSelection
        get() = selection.value
        set(value) {
            selection.value = value
        }

    override val isValid: Boolean
        get() = valid.value

    override val offerDates: SelectableDates
        get() = dayValidator.value
}
