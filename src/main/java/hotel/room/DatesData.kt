/*
 * Groups check-in and check-out dates with their optional policies and a night count.
 */
package hotel.room

import chi.mobile.model.CheckInOutPolicy
import kotlinx.datetime.LocalDate

/**
 * Nights is stored as given and is not computed from the two dates.
 */
data class DatesData(
    val checkInDate: LocalDate,
    val checkOutDate: LocalDate,
    val checkInPolicy: CheckInOutPolicy?,
    val checkOutPolicy: CheckInOutPolicy?,
    val nights: Int
)
