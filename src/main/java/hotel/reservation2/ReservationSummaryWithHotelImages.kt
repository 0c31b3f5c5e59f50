package hotel.reservation2

import app.datetime2.plusDays
import app.datetime2.today
import app.search.model.ReservationSummary2
import chi.mobile.model.PreferencesProvider
import kotlinx.datetime.LocalDate

data class ReservationSummaryWithHotelImages(
    val reservationSummary: ReservationSummary2,
    val hotelImages: PreferencesProvider?
) {
    /**
     * The check is inclusive. With days = 3, check-in exactly three days after today counts.
     */
    fun isWithinDays(days: Int): Boolean =
        reservationSummary.checkInDate <= LocalDate.today().plusDays(days)
}
