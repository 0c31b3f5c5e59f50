package checkin.state

import kotlinx.datetime.LocalDate
import daterange.stayDateRangeText

/**
 * State to hold hotel stay information
 *
 * @param [hotelName] The hotel name
 * @param [hotelImageUrl] The hotel's image URL
 * @param [hotelBrandCode] The hotel brand code
 * @param [hotelProductCode] The hotel product code
 * @param [hotelCountryCode] The country code of the country that hotel is located in
 * @param [reservationCheckInDate] The check-in date of user's reservation
 * @param [reservationCheckOutDate] The check-out date of user's reservation
 *
 * @property [stayDateRange] A combination of the check-in/check-out dates
 */
data class RalveTecInfoState(
    val hotelName: String,
    val hotelImageUrl: String?,
    val hotelBrandCode: String,
    val hotelProductCode: String,
    val hotelCountryCode: String,
    val reservationCheckInDate: LocalDate,
    val reservationCheckOutDate: LocalDate
) {
    /**
     * Computed on every read rather than stored, so it is left out of the data class's equals,
     * hashCode, copy and toString. Check-in date goes first in the pair.
     */
    val stayDateRange
        get() = stayDateRangeText(Pair(
            first = reservationCheckInDate,
            second = reservationCheckOutDate))
}
