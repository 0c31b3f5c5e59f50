/*
 * Holds statement totals: opening and closing balances, plus points earned, redeemed and adjusted.
 * Each total defaults to zero, so Summary() is an all-zero summary whose forfeiting entry is null.
 */
package rewards.statement

import decimal.Decimal

data class Summary(
    val beginningBalance: Decimal = Decimal.ZERO,
    val endingBalance: Decimal = Decimal.ZERO,
    val pointsEarned: Decimal = Decimal.ZERO,
    val pointsRedeemed: Decimal = Decimal.ZERO,
    val pointsAdjusted: Decimal = Decimal.ZERO,
    val pointsForfeiting: PointsForfeiting? = null
)
