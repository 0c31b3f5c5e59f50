package app.rateselection

import app.rates2.RateInfo
import app.rates2.RoomRate2

/**
 * The cheapest of the rates, guest and member alike, by nightly amount (a rate without one comes
 * last); null when there is no rate at all.
 */
fun findLowestRate(rates: List<RateInfo>): RoomRate2? =
    rates.flatMap { listOfNotNull(it.defaultRate, it.memberRate) }
        .minWithOrNull(compareBy(nullsLast()) { it.totalAmount })
