package app.search.model

import app.time.LocalDate2
import guest.profile.GuestDetails

/**
 * Cancel reservation response
 */
data class CancelReservationResponse(
    val cancelled: Boolean,
    val companyId: String,
    val ratePlanCode: String,
    val ratePlanName: String,
    val cancellationId: String?,
    val confirmationId: String,
    val checkInDate: LocalDate2?,
    val checkOutDate: LocalDate2?,
    val guestDetails: GuestDetails,
)
