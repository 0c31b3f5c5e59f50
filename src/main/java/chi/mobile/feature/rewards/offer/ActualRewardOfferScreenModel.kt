/*
 * Loads one reward offer by its code and publishes it as a ready search screen state. At
 * construction a coroutine takes the first offers list and finds the entry with the matching code.
 * It then fetches that offer's content alongside its coupon details, and looks up rate plans for
 * the details' codes. From these it builds calendar limits and a SearchFormState, and stores a
 * Ready state by compare-and-set.
 */
package chi.mobile.feature.rewards.offer

import app.datetime2.minusWeeks
import app.datetime2.today
import app.provider.ProviderLookupApi
import app.screenmodel.screenModelScope
import app.search3.SearchFormState
import calendar.SelectableDates
import kotlinx.datetime.YearMonthRange as DateRange
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate as LocalDate2
import kotlinx.datetime.plus
import kotlinx.datetime.yearMonth
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import repository.OfferRepository
import searchform.compose.SearchFormConfiguration
import ui.action.UiAction
import ui.displaytext.DisplayText

class ActualRewardOfferScreenModel(
    private val offerCode: String,
    private val rewardOfferService: OfferRepository,
    private val configsService: ProviderLookupApi
) : RewardOfferScreenModel {

    /**
     * One extra buffer slot lets a single UI action be emitted without suspending while collectors
     * catch up.
     */
    private val mutableEvents = MutableSharedFlow<UiAction>(extraBufferCapacity = 1)
    override val events: Flow<UiAction> = mutableEvents.asSharedFlow()

    private val mutableState = MutableStateFlow<RewardOfferSearchState>(RewardOfferSearchState.Initial)
    override val state = mutableState.asStateFlow()

    init {
        screenModelScope.launch {
            // Only the first emission is used; a null list here, or no code match on the next
            // line, ends the coroutine and leaves the state Initial.
            val v1Offers = rewardOfferService.offers.first() ?: return@launch
            val v1Offer = v1Offers.find { it.offerCode == offerCode } ?: return@launch

            // Content loads concurrently with the details and rate plan calls and is awaited only
            // after both return.
            val v1OfferContent = async { rewardOfferService.getOfferContent(offerCode = offerCode) }
            val rewardOfferDetails = rewardOfferService.getOfferDetailsWithCoupon(
                offerCode = v1Offer.offerCode,
                couponCode = v1Offer.couponCode
            )

            val ratePlans = configsService.getProductsByCodes(rewardOfferDetails.ratePlanCodes)

            var startState = mutableState.value
            var v1Content = v1OfferContent.await()
            while (true) {
                val searchLocations = rewardOfferDetails.searchLocations
                val stayRules = rewardOfferDetails.stayRules
                val rooms = stayRules.rooms
                // Both ranges follow the offer's maximum guest count: with guests up to 4, adults
                // may be 1..4 and children 0..3.
                val adults = 1..stayRules.guests.endInclusive
                val children = 0..(stayRules.guests.endInclusive - 1)

                // Months and days run from today to whichever is earlier, the offer end date or 50
                // days out: today Jan 10 with an end date of Mar 31 caps at Mar 1, so months
                // Jan..Mar and days Jan 10..Mar 1 are allowed.
                val calendarConstraints = CalendarConstraints(
                    monthRange = DateRange(LocalDate2.today().yearMonth, minOf(rewardOfferDetails.endDate.yearMonth, LocalDate2.today().plus(50, DateTimeUnit.DAY).yearMonth)),
                    numberOfNightsRange = stayRules.nights,
                    numberOfNightsAlert = DisplayText.factory.of(
                        "The 50% off points discount is for a 7 night maximum stay."
                    ),
                    selectableDates = SelectableDates { position, date ->
                        LocalDate2.today().rangeTo(minOf(rewardOfferDetails.endDate, LocalDate2.today().plus(50, DateTimeUnit.DAY))).contains(date)
                    }
                )

                val searchForm = SearchFormState(
                    SearchFormConfiguration(
                        availableDestinations = searchLocations,
                        roomsValueRange = rooms,
                        adultsValueRange = adults,
                        minorsValueRange = children,
                        availableRatePlans = ratePlans,
                        calendarConstraints = calendarConstraints
                    )
                )

                val newState = RewardOfferSearchState.Ready(
                    content = v1Content,
                    details = rewardOfferDetails,
                    searchForm = searchForm
                )

                // The Ready state is written only if the state still equals the value read before;
                // otherwise the current value is re-read and the state is rebuilt on the next
                // pass.
                if (mutableState.compareAndSet(startState, newState)) {
                    break
                }

                startState = mutableState.value
                v1Content = v1OfferContent.await()
            }
        }
    }
}
