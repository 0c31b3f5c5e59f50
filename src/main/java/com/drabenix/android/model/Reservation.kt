package com.drabenix.android.model

import com.drabenix.androidcommon.util.DateUtils
import org.joda.time.Days
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import java.util.Calendar

/**
Gets the Reservations.bookingWindow.
@return the number of days from today until check-in
 */
val Reservation.bookingWindow: Int
    get() {
        // Counts whole calendar days. A check-in before today gives a negative value, for example
        // -1 for yesterday.
        return Days.daysBetween(LocalDate.now(), LocalDate(this.checkin)).days
    }

val Reservation.guestCount: Int
    get() {
        return this.adultocc + this.childocc
    }

val Reservation.lengthOfStay: Long
    get() {
        return DateUtils.daysBetweenMillis(this.checkin, this.checkout)
    }

/**
 * Copies only location and search-origin fields. Dates, rates and occupancy stay as they are.
 */
fun Reservation.restoreLocation(reservation: Reservation): Reservation {
    this.autoSuggest = reservation.autoSuggest
    this.currentLocationSearch = reservation.currentLocationSearch
    this.poi = reservation.poi
    this.poiPlaceType = reservation.poiPlaceType
    this.poiPlaceName = reservation.poiPlaceName
    this.poiCity = reservation.poiCity
    this.poiSubdivision = reservation.poiSubdivision
    this.poiCountry = reservation.poiCountry
    this.poiStateCountry = reservation.poiStateCountry
    this.poiLat = reservation.poiLat
    this.poiLong = reservation.poiLong
    this.userEnteredPoi = reservation.userEnteredPoi
    this.userSelectedSuggestion = reservation.userSelectedSuggestion
    this.propertyCode = reservation.propertyCode
    this.searchRadius = reservation.searchRadius
    this.placeId = reservation.placeId
    return this
}

fun Reservation.setFrom(other: Reservation): Reservation {
    this.rateCode = other.rateCode
    this.rateDesc = other.rateDesc
    this.checkoutRateCode = other.checkoutRateCode
    this.checkoutRateDesc = other.checkoutRateDesc
    this.specialRate = other.specialRate
    this.checkin = other.checkin
    this.checkout = other.checkout
    this.rooms = other.rooms
    this.adultocc = other.adultocc
    this.childocc = other.childocc
    this.poi = other.poi
    this.poiLat = other.poiLat
    this.poiLong = other.poiLong
    this.poiPlaceType = other.poiPlaceType
    this.poiPlaceName = other.poiPlaceName
    this.poiCity = other.poiCity
    this.poiSubdivision = other.poiSubdivision
    this.poiCountry = other.poiCountry
    this.poiStateCountry = other.poiStateCountry
    this.propertyCode = other.propertyCode
    this.placeId = other.placeId
    this.searchRadius = other.searchRadius
    // Copies the list, so later changes to one reservation's rate codes do not show up in the
    // other.
    this.searchRateCodes = ArrayList(other.searchRateCodes)
    this.currentLocationSearch = other.currentLocationSearch
    this.autoSuggest = other.autoSuggest
    this.userEnteredPoi = other.userEnteredPoi
    this.userSelectedSuggestion = other.userSelectedSuggestion
    return this
}

fun Reservation.setToCurrentLocation(): Reservation {
    poi = ""
    poiLong = 0.0
    poiLat = 0.0
    autoSuggest = false
    currentLocationSearch = true
    userEnteredPoi = ""
    userSelectedSuggestion = false
    return this
}

fun Reservation.setToDefault(): Reservation {
    // Clears any location first, so the default is also a current-location search.
    this.setToCurrentLocation()
    this.rooms = 1
    this.adultocc = 1
    this.childocc = 0
    this.rateCode = "RACK"
    this.rateDesc = "Best Available"

    // Both dates are local midnight in millis, so the default stay is one night.
    val today = LocalDate.now()
    checkin = today.toLocalDateTime(LocalTime.MIDNIGHT).toDate().time
    val tomorrow = LocalDate.now().plusDays(1)
    checkout = tomorrow.toLocalDateTime(LocalTime.MIDNIGHT).toDate().time
    return this
}

fun Reservation.setToQuery(searchValue: String): Reservation {
    this.currentLocationSearch = false
    this.poi = searchValue
    this.autoSuggest = false
    this.poiLat = 0.0
    this.poiLong = 0.0
    this.userEnteredPoi = searchValue
    this.userSelectedSuggestion = false
    return this
}

/**
 * Has a side effect: when either date falls before today, it resets the stay to today through
 * tomorrow and returns false. Otherwise it leaves both dates untouched.
 */
fun Reservation.validateReservationDates(): Boolean {
    val earlier = Calendar.getInstance()
    val later = Calendar.getInstance()
    earlier.timeInMillis = checkin
    later.timeInMillis = checkout

    if (DateUtils.isBeforeToday(earlier) || DateUtils.isBeforeToday(later)) {
        checkin = DateUtils.todayStart().timeInMillis
        checkout = DateUtils.tomorrowStart().timeInMillis
        return false
    }

    return true
}

fun Reservation.setToCurrentLocation(lat: Double, lng: Double): Reservation {
    // Must run first because it zeroes poiLat and poiLong, which the next two lines then
    // overwrite.
    this.setToCurrentLocation()
    poiLat = lat
    poiLong = lng
    return this
}
