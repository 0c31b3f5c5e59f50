/*
 * Stay dates with optional times. Omitted times default to null and the unrestricted flags to
 * false.
 */
package chi.feature.checkout.ui

import org.joda.time.LocalDate
import org.joda.time.LocalTime

data class StayDatesState(
    val checkInDate: LocalDate,
    val checkOutDate: LocalDate,
    val checkInTime: LocalTime? = null,
    val checkOutTime: LocalTime? = null,
    val isUnrestrictedCheckInTime: Boolean = false,
    val isUnrestrictedCheckOutTime: Boolean = false
)
