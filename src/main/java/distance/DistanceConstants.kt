package distance

import decimal.Decimal

object DistanceConstants {
    /**
     * Value for converting miles <-> kilometers.
     */
    val kmPerMile = Decimal("1.60934400002")

    /**
     * Reciprocal of kmPerMile, about 0.6214 miles per kilometre.
     */
    @Suppress("unused")
    private val distanceFactor = Decimal(1) / kmPerMile

}
