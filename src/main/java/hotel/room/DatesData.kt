package hotel.room

import chi.mobile.model.CheckInOutPolicy
import datetime.LocalDate2

/**
 * Both policies may be null; nights is passed in, not computed from the dates.
 */
data class DatesData(
    val checkInDate: LocalDate2,
    val checkOutDate: LocalDate2,
    val checkInPolicy: CheckInOutPolicy?,
    val checkOutPolicy: CheckInOutPolicy?,
    val nights: Int
)
