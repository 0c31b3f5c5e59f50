/*
 * Screen model contract for picking offer dates: it exposes offer months, selectable dates,
 * validity and status text, plus a date selection that callers can read and write.
 */
package chi.mobile.feature.rewards.offer

import cafe.adriel.voyager.core.model.ScreenModel
import calendar.DateSelection
import calendar.SelectableDates
import ui.displaytext.DisplayText

interface RewardOfferSearchDatesScreenModel : ScreenModel {
    val offerMonths: kotlinx.datetime.YearMonthRange
    val isValid: Boolean

    val offerDates: SelectableDates
    var searchParams: DateSelection
    val status: DisplayText
}
