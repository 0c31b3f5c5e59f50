/*
 * Pairs one room's default and member rates, either of which may be null, and answers questions
 * across both. The primary amount is null when neither rate supplies an avgNightlyBeforeTax value.
 */
package hotel.roomrate

import decimal.Decimal

data class RoomRateInfoPair(
    val defaultRate: RoomRateInfo2?,
    val memberRate: RoomRateInfo2?,
) {
    // Prefers the member rate's amount over the default rate's.
    fun getPrimaryAmount(): Decimal? = listOf(
        memberRate?.roomStayCharges?.avgNightlyBeforeTax,
        defaultRate?.roomStayCharges?.avgNightlyBeforeTax,
    )
        .filterNotNull()
        .firstOrNull()

    /**
     * A null rate gives null, which the == true comparison turns into false.
     */
    fun hasFlashRate(): Boolean = defaultRate?.isFlashRate() == true || memberRate?.isFlashRate() == true

    fun hasPackageRate(): Boolean = defaultRate?.isPackageRate() == true || memberRate?.isPackageRate() == true

    fun hasPromoRate(): Boolean = defaultRate?.isPromoRate() == true || memberRate?.isPromoRate() == true
}
