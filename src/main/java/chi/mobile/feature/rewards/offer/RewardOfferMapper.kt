/*
 * Turns a ready reward-offer search state into SearchCriteria by combining the form's dates, guest
 * counts, rate plan and destination with the offer's codes and stay rules. toOfferState takes
 * place details from the two destination levels. toOfferStateForHotel takes them from the hotel's
 * address, and it first points the form's destinations at that hotel. Missing text becomes an
 * empty string, and missing dates fall back to the start date or today.
 */
package chi.mobile.feature.rewards.offer

import app.datetime2.plusDays
import app.datetime2.today
import app.rewards.model.HotelSummary
import app.rewards.model.SearchLocation
import kotlinx.datetime.LocalDate
import hotel.search.LocationCriteria
import hotel.search.SearchCriteria
import hotel.search.SearchOfferDetails

/**
 * Check-in falls back to today when no start date is picked. With neither date set, check-in and
 * check-out are both today, which makes a zero-night stay.
 */
internal fun RewardOfferSearchState.Ready.toOfferState(): SearchCriteria {
    val checkIn = searchForm
        .dates.value
        .startDate ?: LocalDate.today()
    // Without an end date the stay defaults to one night after the start date.
    val checkOut =
        searchForm.dates.value.endDate
            ?: searchForm.dates.value.startDate?.plusDays(1)
            ?: LocalDate.today()
    // Country comes from the level-1 destination name and name from the level-2 one. hotelCodes
    // lists the hotels of the level-2 selection, or none when nothing is selected. The room and
    // night ranges come straight from the offer's stay rules.
    return SearchCriteria(
        selectedRateDesc = searchForm.ratePlan.value?.secondaryName.orEmpty(),
        destinationQuery = searchForm.getSummary,

        ratePlanCodes = setOf(
                searchForm.ratePlan.value?.code.orEmpty()
            ),
        ratePlanCategories = setOf<String>(),

        placeDetails = LocationCriteria(
            country = searchForm.destinationLevel1.value?.name.orEmpty(),
            name = searchForm.destinationLevel2.value?.name.orEmpty(),
        ),
        offerDetails = SearchOfferDetails(
            offerCode = this.details.offerCode,
            couponCode = this.details.couponCode,
            hotelCodes = searchForm.destinationLevel2.value?.hotels.orEmpty(),
            roomCountRange = this.details.stayRules.rooms,
            nightCountRange = this.details.stayRules.nights,
        ),

        selectedRateCode = searchForm.ratePlan.value?.code.orEmpty(),

        checkInDate = checkIn,
        checkOutDate = checkOut,

        adults = searchForm.adultCount.value,
        minors = searchForm.childCount.value,
        rooms = searchForm.roomCount.value,
    )
}

internal fun RewardOfferSearchState.Ready.toOfferStateForHotel(hotelSummary: HotelSummary): SearchCriteria {
    val checkIn = searchForm.dates.value.startDate ?: LocalDate.today()
    val checkOut =
        searchForm.dates.value.endDate
            ?: searchForm.dates.value.startDate?.plusDays(1)
            ?: LocalDate.today()

    // This must run before the criteria are built, because getSummary and the level-2 hotels read
    // below come from the form it updates. When no option lists the hotel code, the form keeps its
    // current selection.
    findMatchingRoomPair(
        list = searchForm.destinationLevel1.getOptions().filterNotNull(),
        roomCode = hotelSummary.code,
    )?.let { (parent, child) ->
        searchForm.setDestinationLevel1(parent)
        searchForm.setDestinationLevel2(child)
    }

    // Unlike toOfferState, hotelCode is set here, and place details come from the hotel's address,
    // including subdivision.
    return SearchCriteria(
        hotelCode = hotelSummary.code,
        selectedRateDesc = searchForm.ratePlan.value?.secondaryName.orEmpty(),
        destinationQuery = searchForm.getSummary,

        ratePlanCodes = setOf(
            searchForm.ratePlan.value?.code.orEmpty(),
        ),
        ratePlanCategories = setOf<String>(),

        placeDetails = LocationCriteria(
            name = hotelSummary.address.city.orEmpty(),
            country = hotelSummary.address.country.orEmpty(),
            subdivision = hotelSummary.address.subdivision.orEmpty(),
        ),
        offerDetails = SearchOfferDetails(
            offerCode = this.details.offerCode,
            couponCode = this.details.couponCode,
            hotelCodes = searchForm.destinationLevel2.value?.hotels.orEmpty(),
            roomCountRange = this.details.stayRules.rooms,
            nightCountRange = this.details.stayRules.nights,
        ),

        selectedRateCode = searchForm.ratePlan.value?.code.orEmpty(),

        checkInDate = checkIn,
        checkOutDate = checkOut,

        adults = searchForm.adultCount.value,
        minors = searchForm.childCount.value,
        rooms = searchForm.roomCount.value,
    )
}

// Finds the first parent location with a child location that lists the given hotel code.
private fun findMatchingRoomPair(
    list: List<SearchLocation.ParentLocation>,
    roomCode: String
): Pair<SearchLocation.ParentLocation, SearchLocation.ChildLocation>? {
    // Options are scanned in list order and only ChildLocation children are checked, so the first
    // match wins. An empty list or no match returns null.
    for (parent in list) {
        for (child in parent.children.filterIsInstance<SearchLocation.ChildLocation>()) {
            if (child.hotels.contains(roomCode)) {
                return parent to child
            }
        }
    }
    return null
}
