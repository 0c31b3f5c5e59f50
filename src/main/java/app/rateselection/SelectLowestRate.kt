package app.rateselection

import app.rates2.RateBreakdown
import app.rates2.RoomRateInfo2

/**
 * The cheapest of a room's rates, guest and member alike, by amount (a rate without one comes
 * last); null when there is no rate at all.
 */
fun selectLowestRate(rates: List<RoomRateInfo2>): RateBreakdown? =
    rates.flatMap { listOfNotNull(it.defaultRate, it.memberRate) }
        .minWithOrNull(compareBy(nullsLast()) { it.totalAmount })
