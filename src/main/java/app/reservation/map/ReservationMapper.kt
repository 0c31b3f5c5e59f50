/*
 * Converts between SearchCriteria and the Reservation model in both directions. Reservation holds
 * its dates as epoch milliseconds, and SearchCriteria holds them as kotlinx LocalDate. Both
 * directions pass the dates through Joda LocalDate. Null reservation strings become empty strings
 * or fixed defaults when building criteria.
 */
package app.reservation.map

import com.drabenix.android.application.ChoiceData
import com.drabenix.android.model.Reservation
import com.drabenix.androidcommon.util.RatePlanCodes
import kotlinx.datetime.LocalDate as LocalDate2
import hotel.search.LocationCriteria
import hotel.search.SearchCriteria
import java.util.Date
import org.joda.time.LocalDate

/**
 * Each date becomes a Joda LocalDate, and toDate().time turns it into epoch milliseconds at
 * midnight in the default time zone.
 */
fun SearchCriteria.toReservation(): Reservation {
    // Empty subdivision falls back to country; an empty place id yields the flags true, false, false,
    // otherwise false, true, true.
    return Reservation(
        selectedRateCode,
        selectedRateDesc,
        null,
        null,
        null,
        LocalDate(
            checkInDate.year,
            checkInDate.monthNumber,
            checkInDate.dayOfMonth
        ).toDate().time,
        LocalDate(
            checkOutDate.year,
            checkOutDate.monthNumber,
            checkOutDate.dayOfMonth
        ).toDate().time,
        rooms,
        adults,
        minors,
        destinationQuery,
        placeDetails.lat,
        placeDetails.lng,
        placeDetails.type,
        placeDetails.name,
        placeDetails.city,
        placeDetails.subdivision,
        placeDetails.country,
        placeDetails.subdivision.ifEmpty { placeDetails.country },
        enteredDestinationQuery,
        null,
        placeDetails.id,
        placeDetails.radiusInMiles,
        emptyList(),
        placeDetails.id.isEmpty(),
        placeDetails.id.isNotEmpty(),
        placeDetails.id.isNotEmpty(),
    )
}

fun Reservation.toStayRequest(): SearchCriteria {
    // fromDateFields reads the calendar day in the default time zone, matching the midnight
    // produced in toReservation, so a round trip keeps the same day.
    val checkInDate: LocalDate = LocalDate.fromDateFields(Date(checkin))
    val checkOutDate: LocalDate = LocalDate.fromDateFields(Date(checkout))

    val selectedCheckoutRate = checkoutRateCode.orEmpty()

    return SearchCriteria(
        hotelCode = propertyCode.orEmpty(),
        selectedRateCode = rateCode,
        selectedRateDesc = rateDesc,
        checkOutRateCode = selectedCheckoutRate,
        destinationQuery = poi,
        clientFileId = specialRate,
        checkInDate = LocalDate2(checkInDate.year, checkInDate.monthOfYear, checkInDate.dayOfMonth),
        checkOutDate = LocalDate2(checkOutDate.year, checkOutDate.monthOfYear, checkOutDate.dayOfMonth),
        adults = adultocc,
        minors = childocc,
        ageOfMinors = listOf(),
        rooms = rooms,
        ratePlanCodes = buildSet {
            // RACK is always requested. Because this is a set, a rateCode of RACK adds no
            // duplicate.
            add("RACK")
            add(rateCode)
            // PPC is added only when RatePlanCodes.isSrd accepts the rate code and ChoiceData
            // reports a logged-in user.
            if (RatePlanCodes.isSrd(rateCode) && ChoiceData.instance.isLoggedIn()) {
                add("PPC")
            }
        },
        placeDetails = LocationCriteria(
            id = placeId.orEmpty(),

            name = poiPlaceName.orEmpty() .ifEmpty {
                 // With no place name, the non-null city, subdivision and country are joined with
                 // ", ". For example, Paris, null, France gives "Paris, France".
                 listOfNotNull(poiCity, poiSubdivision, poiCountry).joinToString()
            },

            type = poiPlaceType.orEmpty(),

            lat = poiLat,
            lng = poiLong,

            city = poiCity.orEmpty(),
            subdivision = poiSubdivision.orEmpty(),
            country = poiCountry.orEmpty(),

            searchText = userEnteredPoi.orEmpty().ifEmpty { "Current Location" },
            stateOrCountry = poiStateCountry.orEmpty()
        )
    )
}
