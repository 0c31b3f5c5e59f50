package checkin.state

import kotlinx.datetime.LocalDate
import daterange.stayDateRangeText

/**
 * State to hold stay details information
 *
 * @param [reservationCheckInDate] The check-in date of user's reservation
 * @param [reservationCheckOutDate] The check-out date of user's reservation
 * @param [roomCount] The total number of rooms booked
 * @param [guestCount] The total number of guests booked
 * @param [roomTypes] The types of the rooms
 *
 * @property [stayDateRange] A combination of the check-in/ check-out dates
 */
data class StayDetailsState(
    val reservationCheckInDate: LocalDate,
    val reservationCheckOutDate: LocalDate,
    val roomCount: Int,
    val guestCount: Int,
    val roomTypes: List<String>
) {
    /**
     * A body getter, not a constructor property: recomputed on each read from the two dates and
     * ignored by the data class's equals and copy.
     */
    val stayDateRange
        get() = stayDateRangeText(Pair(
            first = reservationCheckInDate,
            second = reservationCheckOutDate
        ))
}
