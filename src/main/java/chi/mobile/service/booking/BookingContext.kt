package chi.mobile.service.booking

import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.todayIn
import kotlin.time.Clock

/**
 * What is being booked: one hotel and rate plan, the stay dates and the rooms chosen so far, with
 * the corporate account, client file, promotion code, offer and discount the rate was found under.
 * A new context names no hotel and no room; its stay is one night from today.
 */
data class BookingContext(
    val hotelCode: String = "",
    val ratePlanCode: String = "",
    val ratePlanName: String = "",
    val rooms: List<Room2> = emptyList(),
    val checkInDate: LocalDate = Clock.System.todayIn(TimeZone.currentSystemDefault()),
    val checkOutDate: LocalDate = checkInDate.plus(1, DateTimeUnit.DAY),
    val corporateAccountId: String? = null,
    val corporateAccountName: String? = null,
    val bookingConstraints: BookingConstraints = BookingConstraints(),
    val discountCode: String? = null,
    val discountType: String? = null,
    val promoCode: String? = null,
    val clientFileId: String? = null,
    val offerCode: String = "",
) {
    /** The hotel's code under the name the GraphQL queries give it. */
    val hotelId: String
        get() = hotelCode
}
