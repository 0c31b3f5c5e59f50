package chi.mobile.service.stays.actual

import app.hotel.booking.ReservationStatus
import app.search.model.ReservationSummary2

/**
 * Matches a stay whose reservation status reads as checked in ("Checked in", "CheckedIn" ...).
 */
internal object CheckedInFilter : (ReservationSummary2) -> Boolean {
    override fun invoke(stay: ReservationSummary2): Boolean =
        ReservationStatus.parse(stay.reservationStatus) == ReservationStatus.CheckedIn
}

/**
 * Matches every stay CheckedInFilter does not, so the two split one list with no overlap.
 */
internal object NotCheckedInFilter : (ReservationSummary2) -> Boolean {
    override fun invoke(stay: ReservationSummary2): Boolean = !CheckedInFilter(stay)
}
