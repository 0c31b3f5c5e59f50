/*
 * Holds the mutable hotel search parameters (rate, stay dates, occupancy, point-of-interest
 * location, property and search options) and passes them between Android components as a
 * Parcelable. Its write order and read order must stay in step. Extension functions derive values
 * such as days until check-in, guest count and nights, and they rewrite groups of fields in place:
 * copying location or everything from another instance, switching to a current-location or
 * free-text search, restoring defaults, and resetting past dates. Every field-rewriting extension
 * except validateReservationDates returns the same instance, so calls can be chained.
 */
package com.drabenix.android.model

import android.os.Parcel
import android.os.Parcelable
import com.drabenix.androidcommon.util.DateUtils
import java.util.Calendar
import java.util.Locale
import org.joda.time.Days
import org.joda.time.LocalDate
import org.joda.time.LocalTime

/**
 * POJO containing all accessor methods that are required for storing data related to the user's reservation
 * search parameters
 */
data class Reservation @JvmOverloads constructor(
    var rateCode: String = "RACK",
    var rateDesc: String = "Best Available",
    var checkoutRateCode: String? = null,
    var checkoutRateDesc: String? = null,
    var specialRate: String? = null, //*only* use for Special Rates
    var checkin: Long = LocalDate.now().toLocalDateTime(LocalTime.MIDNIGHT).toDate().time,
    var checkout: Long = LocalDate.now().plusDays(1).toLocalDateTime(LocalTime.MIDNIGHT).toDate().time,
    var rooms: Int = 1,
    var adultocc: Int = 1,
    var childocc: Int = 0,
    var poi: String = "",
    var poiLat: Double = 0.toDouble(),
    var poiLong: Double = 0.toDouble(),
    var poiPlaceType: String? = null,
    var poiPlaceName: String? = null,
    var poiCity: String? = null,
    var poiSubdivision: String? = null,
    var poiCountry: String? = null,
    var poiStateCountry: String? = null,
    var userEnteredPoi: String? = null, //String stored when the user was presented with an auto-suggest hit
    @JvmField var propertyCode: String? = null,
    var placeId: String? = null,
    var searchRadius: Int = 25,  //default search radius
    var searchRateCodes: List<String> = emptyList(),
    var currentLocationSearch: Boolean = true, //for identifying whether this search is the initial search based on current location
    var autoSuggest: Boolean = false, //identifies if this search is the one based off auto-suggest selection for a search on a text query
    var userSelectedSuggestion: Boolean = false
) : Parcelable {

    fun getPropertyCode(): String? {
        return propertyCode
    }

    // Property codes are stored upper-cased
    fun setPropertyCode(value: String?) {
        // Upper-cases using the default locale, so "abc12" becomes "ABC12", and null stays null.
        // Code that assigns the field directly, as the constructor, CREATOR, restoreLocation and
        // setFrom do, keeps the value exactly as given.
        propertyCode = value?.uppercase(Locale.getDefault())
    }

    override fun describeContents(): Int {
        return 0
    }

    // The field order here is the wire format. createFromParcel passes values to the constructor
    // by position in exactly this sequence, so adding, removing or reordering a field must change
    // both places. Booleans are written as ints, 1 for true and 0 for false.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(rateCode)
        dest.writeString(rateDesc)
        dest.writeString(checkoutRateCode)
        dest.writeString(checkoutRateDesc)
        dest.writeString(specialRate)
        dest.writeLong(checkin)
        dest.writeLong(checkout)
        dest.writeInt(rooms)
        dest.writeInt(adultocc)
        dest.writeInt(childocc)
        dest.writeString(poi)
        dest.writeDouble(poiLat)
        dest.writeDouble(poiLong)
        dest.writeString(poiPlaceType)
        dest.writeString(poiPlaceName)
        dest.writeString(poiCity)
        dest.writeString(poiSubdivision)
        dest.writeString(poiCountry)
        dest.writeString(poiStateCountry)
        dest.writeString(userEnteredPoi)
        dest.writeString(propertyCode)
        dest.writeString(placeId)
        dest.writeInt(searchRadius)
        dest.writeStringList(searchRateCodes)
        dest.writeInt(if (currentLocationSearch) 1 else 0)
        dest.writeInt(if (autoSuggest) 1 else 0)
        dest.writeInt(if (userSelectedSuggestion) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Reservation> = object : Parcelable.Creator<Reservation> {

            // Reads values in the order writeToParcel wrote them. rateCode, rateDesc, poi and the
            // rate-code list are non-null properties, so the !! throws if the parcel held null in
            // those positions. In the last three ints, any non-zero value means true.
            override fun createFromParcel(parcel: Parcel): Reservation {
                val reservation =
                        Reservation(
                                parcel.readString()!!,
                                parcel.readString()!!,
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readLong(),
                                parcel.readLong(),
                                parcel.readInt(),
                                parcel.readInt(),
                                parcel.readInt(),
                                parcel.readString()!!,
                                parcel.readDouble(),
                                parcel.readDouble(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readInt(),
                                parcel.createStringArrayList()!!,
                                parcel.readInt() != 0,
                                parcel.readInt() != 0,
                                parcel.readInt() != 0
                        )
                return reservation
            }

            override fun newArray(size: Int): Array<Reservation?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/**
Gets the Reservations.bookingWindow.
@return the number of days from today until check-in
 */
val Reservation.bookingWindow: Int
    get() {
        // Both sides are LocalDates in the default time zone, so the time of day is ignored. A
        // check-in at midnight tomorrow gives 1, one today gives 0, and a past check-in gives a
        // negative count.
        return Days.daysBetween(LocalDate.now(), LocalDate(this.checkin)).days
    }

val Reservation.guestCount: Int
    get() {
        // Counts guests once per booking rather than per room: 2 adults and 1 child give 3,
        // whatever rooms holds.
        return this.adultocc + this.childocc
    }

val Reservation.lengthOfStay: Long
    get() {
        return DateUtils.daysBetweenMillis(this.checkin, this.checkout)
    }

/**
 * Copies only the location side of a search, including propertyCode, placeId and searchRadius. The
 * rates, dates, occupancy and searchRateCodes of this instance stay as they were.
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

/**
 * Copies every constructor property from other. searchRateCodes gets its own ArrayList, so the two
 * instances do not share one list object.
 */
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
    this.searchRateCodes = ArrayList(other.searchRateCodes)
    this.currentLocationSearch = other.currentLocationSearch
    this.autoSuggest = other.autoSuggest
    this.userEnteredPoi = other.userEnteredPoi
    this.userSelectedSuggestion = other.userSelectedSuggestion
    return this
}

/**
 * Clears the typed query, the coordinates and the suggestion flags. poiPlaceType through
 * poiStateCountry, propertyCode, placeId and searchRadius are left unchanged. userEnteredPoi
 * becomes an empty string rather than the constructor's null.
 */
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

/**
 * Resets location, occupancy and rate to the constructor defaults and sets the stay to midnight
 * today through midnight tomorrow in local time. checkoutRateCode, checkoutRateDesc, specialRate,
 * searchRateCodes and searchRadius are not touched.
 */
fun Reservation.setToDefault(): Reservation {
    this.setToCurrentLocation()
    this.rooms = 1
    this.adultocc = 1
    this.childocc = 0
    this.rateCode = "RACK"
    this.rateDesc = "Best Available"

    val today = LocalDate.now()
    checkin = today.toLocalDateTime(LocalTime.MIDNIGHT).toDate().time
    val tomorrow = LocalDate.now().plusDays(1)
    checkout = tomorrow.toLocalDateTime(LocalTime.MIDNIGHT).toDate().time
    return this
}

/**
 * Marks a free-text search: the text goes into both poi and userEnteredPoi, and the coordinates
 * are zeroed. Place details such as poiCity are left unchanged.
 */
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
 * If either date is before today according to DateUtils, both dates are replaced with the start of
 * today and the start of tomorrow, and false signals the change. For example, a check-in of
 * yesterday with a check-out next week becomes a one-night stay from today. Otherwise the dates
 * are left alone and the result is true.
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

/**
 * The no-argument overload zeroes poiLat and poiLong, so the given coordinates have to be written
 * after that call, as they are here.
 */
fun Reservation.setToCurrentLocation(lat: Double, lng: Double): Reservation {
    this.setToCurrentLocation()
    poiLat = lat
    poiLong = lng
    return this
}
