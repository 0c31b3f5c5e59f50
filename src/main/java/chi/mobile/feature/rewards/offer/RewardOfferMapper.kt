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
 * Missing form values become empty strings, and missing dates fall back to today.
 */
internal fun RewardOfferSearchState.Ready.toOfferState(): SearchCriteria {
    // Check-in falls back to today when no start date is chosen.
    val checkIn = searchForm
        .dates.value
        .startDate ?: LocalDate.today()
    // Without an end date the stay defaults to one night after the start date.
    val checkOut =
        searchForm.dates.value.endDate
            ?: searchForm.dates.value.startDate?.plusDays(1)
            ?: LocalDate.today()
    // If no rate plan is chosen, hotelCodes is a set holding one empty string, not an empty set.
    return SearchCriteria(
        rateName = searchForm.ratePlan.value?.secondaryName.orEmpty(),
        locationName = searchForm.locationName,

        hotelCodes = setOf(
                searchForm.ratePlan.value?.code.orEmpty()
            ),
        childHotelCodes = setOf<String>(),

        location = LocationCriteria(
            brandProvider = searchForm.parentLocation.value?.name.orEmpty(),
            locationName = searchForm.childLocation.value?.name.orEmpty(),
        ),
        offerDetails = SearchOfferDetails(
            offerCode = this.offerDetails.offerCode,
            couponCode = this.offerDetails.couponCode,
            hotelCodes = searchForm.childLocation.value?.hotels.orEmpty(),
            roomCountRange = this.offerDetails.nightCount.roomCountRange,
            nightCountRange = this.offerDetails.nightCount.nightCountRange,
        ),

        ratePlanCode = searchForm.ratePlan.value?.code.orEmpty(),

        checkInDate = checkIn,
        checkOutDate = checkOut,

        adultCount = searchForm.adultCount.value,
        childCount = searchForm.childCount.value,
        roomCount = searchForm.roomCount.value,
    )
}

internal fun RewardOfferSearchState.Ready.toOfferStateForHotel(hotelSummary: HotelSummary): SearchCriteria {
    val checkIn = searchForm.dates.value.startDate ?: LocalDate.today()
    // These are the same fallbacks as toOfferState: a start day D with no end gives check-out D+1,
    // and with no dates both are today.
    val checkOut =
        searchForm.dates.value.endDate
            ?: searchForm.dates.value.startDate?.plusDays(1)
            ?: LocalDate.today()

    // This changes the form's own parent and child selection before the criteria read it, and the
    // form stays changed afterwards. With no match the selection is left as it was.
    findMatchingRoomPair(
        list = searchForm.parentLocation.options.toList(),
        roomCode = hotelSummary.code,
    )?.let { (parent, child) ->
        searchForm.selectLocation(parent)
        searchForm.selectChild(child)
    }

    // The location comes from the hotel summary's address, not from the form.
    return SearchCriteria(
        hotelCode = hotelSummary.code,
        rateName = searchForm.ratePlan.value?.secondaryName.orEmpty(),
        locationName = searchForm.locationName,

        hotelCodes = setOf(
            searchForm.ratePlan.value?.code.orEmpty(),
        ),
        childHotelCodes = setOf<String>(),

        location = LocationCriteria(
            locationName = hotelSummary.address.brandProduct.orEmpty(),
            locationCode = hotelSummary.address.country.orEmpty(),
            locationType = hotelSummary.address.image.orEmpty(),
        ),
        offerDetails = SearchOfferDetails(
            offerCode = this.offerDetails.offerCode,
            couponCode = this.offerDetails.couponCode,
            hotelCodes = searchForm.childLocation.value?.hotels.orEmpty(),
            roomCountRange = this.offerDetails.nightCount.roomCountRange,
            nightCountRange = this.offerDetails.nightCount.nightCountRange,
        ),

        ratePlanCode = searchForm.ratePlan.value?.code.orEmpty(),

        checkInDate = checkIn,
        checkOutDate = checkOut,

        adultCount = searchForm.adultCount.value,
        childCount = searchForm.childCount.value,
        roomCount = searchForm.roomCount.value,
    )
}

// Finds the first parent location with a child location that lists the given hotel code.
private fun findMatchingRoomPair(
    list: List<SearchLocation.ParentLocation>,
    roomCode: String
): Pair<SearchLocation.ParentLocation, SearchLocation.ChildLocation>? {
    // A hotel listed under several children resolves to the earliest one in list order.
    for (parent in list) {
        // Children that are not ChildLocation are skipped.
        for (child in parent.children.filterIsInstance<SearchLocation.ChildLocation>()) {
            if (child.hotels.contains(roomCode)) {
                return parent to child
            }
        }
    }
    // This is reached when no child lists the code, including when the list is empty.
    return null
}
