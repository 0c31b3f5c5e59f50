package rewards.statement

import decimal.Decimal
import time.LocalDate2

/**
 * Two instances are equal only when points and forfeitingDate both match.
 */
data class PointsForfeiting(
    val points: Decimal,
    val forfeitingDate: LocalDate2
)
