package checks

import app.hotel.booking.ReservationStatus
import java.util.Locale

/**
 * Text checks on a reservation's guest details as the stay screens show them.
 */
object ReservationStatusChecks {
    /**
     * A reservation that is already cancelled, checked in or out, a no-show, or unknown cannot be
     * cancelled; a null status blocks nothing.
     */
    fun isCancellationBlocked(status: ReservationStatus?): Boolean =
        status == ReservationStatus.Cancelled || status == ReservationStatus.CheckedIn ||
            status == ReservationStatus.CheckedOut || status == ReservationStatus.NoShow ||
            status == ReservationStatus.NotFound

    /**
     * A guest name as the reservation system sends it ("SMITH", "o'neil") shown in name case
     * ("Smith", "O'Neil"): each word, and each part after a hyphen or apostrophe, starts upper case.
     */
    fun formatName(name: String): String {
        val lower = name.trim().lowercase(Locale.getDefault())
        val out = StringBuilder(lower.length)
        var startOfPart = true
        for (c in lower) {
            out.append(if (startOfPart) c.titlecaseChar() else c)
            startOfPart = c == ' ' || c == '-' || c == '\''
        }
        return out.toString()
    }
}
