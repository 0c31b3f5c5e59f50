package app.search.model

import kotlinx.datetime.LocalDate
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
    val checkInDate: LocalDate?,
    val checkOutDate: LocalDate?,
    val guestDetails: GuestDetails,
)
