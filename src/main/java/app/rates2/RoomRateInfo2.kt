package app.rates2

/**
 * The rate of one room for the guest (defaultRate) and for a signed-in member (memberRate); either
 * may be absent. defaultBreakdown and memberBreakdown read the same two rates.
 */
data class RoomRateInfo2(
    val defaultRate: RateBreakdown?,
    val memberRate: RateBreakdown?,
) {
    val defaultBreakdown: RateBreakdown? get() = defaultRate

    val memberBreakdown: RateBreakdown? get() = memberRate
}
