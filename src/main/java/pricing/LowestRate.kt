package pricing

import app.rates2.RateBreakdown
import app.rates2.RoomRateInfo2

/**
 * The cheapest of the room's rates, guest and member alike, by base amount (a rate without one
 * comes last); null when the room has no rate at all.
 */
fun List<RoomRateInfo2>.lowestRate(): RateBreakdown? =
    flatMap { listOfNotNull(it.defaultRate, it.memberRate) }
        .minWithOrNull(compareBy(nullsLast()) { it.baseAmount })
