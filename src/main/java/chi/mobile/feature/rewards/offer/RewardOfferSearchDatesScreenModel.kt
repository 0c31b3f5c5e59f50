package chi.mobile.feature.rewards.offer

import cafe.adriel.voyager.core.model.ScreenModel
import calendar.DateSelection
import calendar.SelectableDates
import ui.displaytext.DisplayText

interface RewardOfferSearchDatesScreenModel : ScreenModel {
    fun getDatesState(): kotlinx.datetime.YearMonthRange
    fun setSearchParams(selection: DateSelection)
    fun isValid(): Boolean

    fun getOfferDates(): SelectableDates
    /**
     * Read by the screen on confirm and handed back to the offer.
     */
    fun getSearchParams(): DateSelection
    fun getNavigator(): DisplayText
}
