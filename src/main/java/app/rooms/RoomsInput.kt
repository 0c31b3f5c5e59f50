package app.rooms

import app.hotel.booking.ReservationCharges
import app.hotel.model2.HotelRoom
import chi.mobile.model.Charge
import chi.mobile.model.Currency2
import chi.mobile.model.RoomChargeDetail
import kotlinx.datetime.LocalDate

/**
 * What [RoomsMapper] needs to describe a reservation's rooms: the hotel, the stay dates, the
 * currency the charges are in, the charges themselves, the booked rooms, the hotel's room types and
 * the fees charged with each room (none unless given).
 */
data class RoomsInput(
    val hotelCode: String,
    val countryCode: String,
    val checkInDate: LocalDate?,
    val checkOutDate: LocalDate?,
    val currency: Currency2?,
    val reservationCharges: ReservationCharges,
    val rooms: List<RoomChargeDetail>,
    val roomsList: List<HotelRoom>,
    val fees: List<Charge> = emptyList(),
)
