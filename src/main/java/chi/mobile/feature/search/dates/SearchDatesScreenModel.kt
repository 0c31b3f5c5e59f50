package chi.mobile.feature.search.dates

import calendar.DateSelection
import cafe.adriel.voyager.core.model.ScreenModel

/**
 * The search dates picker's model: the check-in and check-out dates picked so far, which the
 * screen reads on confirm and hands back to the search.
 */
interface SearchDatesScreenModel : ScreenModel {
    var dateSelection: DateSelection
}
