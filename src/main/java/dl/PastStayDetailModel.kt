package dl

import kotlinx.datetime.LocalDate
import app.banner.model.ImageSource
import app.hotel.booking.ReservationStatus
import app.hotel5.HotelInfo2
import ui.displaytext.DisplayText

/**
 * Only pointsEarned and the two LocalDate values may be null. Every other field must always be supplied.
 */
data class PastStayDetailModel(
    val savedHotel: Boolean,
    val coverImage: ImageSource,
    val nightsStayed: DisplayText,
    val pointsEarned: DisplayText?,
    val guestFirstName: DisplayText,
    val hotelInfo: HotelInfo2,
    val checkInDate: LocalDate?,
    val checkOutDate: LocalDate?,
    val reservationStatus: ReservationStatus,
    val externalConfirmationIds: List<String>,
)
