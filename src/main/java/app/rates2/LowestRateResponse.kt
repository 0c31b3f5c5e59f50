package app.rates2

import tags.TagDetails
import dates.LocalDate2

/**
 * Nullable lowestRate and tagDetails let a response exist for the dates without either.
 */
data class LowestRateResponse(
    val startDate: LocalDate2,
    val endDate: LocalDate2,
    val nights: Int,
    val lowestRate: RoomRate2?,
    val tagDetails: TagDetails?
)
