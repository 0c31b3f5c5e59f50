package reservation.model

import app.hotel.booking.ReservationStatus
import kotlinx.datetime.LocalDate as LocalDate2
import ui.displaytext.DisplayText

/**
 * Dates may be null though numberOfNights is required. Text fields default to empty, and the two
 * ids and the status default to null.
 */
data class ReservationInfo(
    val numberOfNights: Int,
    val checkInDate: LocalDate2?,
    val checkOutDate: LocalDate2?,
    val guaranteePolicy: DisplayText = DisplayText.empty(),
    val specialRequests: DisplayText = DisplayText.empty(),
    val cancellationPolicy: DisplayText = DisplayText.empty(),
    val ratePlanCode: String,
    val ratePlanName: String,
    val guestFirstName: String,
    val guestLastName: String,
    val guestEmailAddress: String,
    val confirmationNumber: String,
    val companyId: String? = null,
    val cancellationId: String? = null,
    val status: ReservationStatus? = null,
)
