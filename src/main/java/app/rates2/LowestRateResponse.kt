/*
 * Holds the lowest room rate, which may be null, for a dated stay.
 */
package app.rates2

import tags.TagDetails
import kotlinx.datetime.LocalDate

data class LowestRateResponse(
    val startDate: LocalDate,
    val endDate: LocalDate,
    val nights: Int,
    val lowestRate: RoomRate2?,
    val tagDetails: TagDetails?
)
